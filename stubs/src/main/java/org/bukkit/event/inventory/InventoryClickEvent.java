// Stand-in for the Bukkit API (not the real server): a click in a slot of an inventory view.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event {
  private final Inventory clickedInventory;

  public InventoryClickEvent(Inventory clickedInventory) {
    this.clickedInventory = clickedInventory;
  }

  public Inventory getClickedInventory() {
    return clickedInventory;
  }
}
