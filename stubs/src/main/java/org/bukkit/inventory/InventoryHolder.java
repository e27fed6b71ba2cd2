// Stand-in for the Bukkit API (not the real server): what an inventory belongs to.
package org.bukkit.inventory;

public interface InventoryHolder {
  Inventory getInventory();
}
