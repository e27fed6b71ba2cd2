// Stand-in for the Bukkit API (not the real server): what a click does.
package org.bukkit.event.inventory;

public enum InventoryAction {
  PICKUP_ALL, MOVE_TO_OTHER_INVENTORY, COLLECT_TO_CURSOR
}
