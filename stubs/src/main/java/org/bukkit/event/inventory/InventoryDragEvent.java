// Stand-in for the Bukkit API (not the real server): items dragged over an inventory view.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

/** The inventory is the top inventory of the view, wherever the items are dragged. */
public class InventoryDragEvent extends Event {
  private final Inventory inventory;

  public InventoryDragEvent(Inventory inventory) {
    this.inventory = inventory;
  }

  public Inventory getInventory() {
    return inventory;
  }
}
