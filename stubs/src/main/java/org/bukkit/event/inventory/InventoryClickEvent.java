// Stand-in for the Bukkit API (not the real server): a click in a slot of an inventory view.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event {
  private final Inventory clickedInventory;
  private final Inventory inventory;
  private final InventoryAction action;

  /** inventory is the top inventory of the view. */
  public InventoryClickEvent(Inventory clickedInventory, Inventory inventory, InventoryAction action) {
    this.clickedInventory = clickedInventory;
    this.inventory = inventory;
    this.action = action;
  }

  public Inventory getClickedInventory() {
    return clickedInventory;
  }

  public Inventory getInventory() {
    return inventory;
  }

  public InventoryAction getAction() {
    return action;
  }
}
