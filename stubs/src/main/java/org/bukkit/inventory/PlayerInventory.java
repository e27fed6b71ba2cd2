// Stand-in for the Bukkit API (not the real server): a player's 41 slots; slot 0 is the main hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {

  public PlayerInventory(InventoryHolder holder) {
    super(holder, 41, "Inventory");
  }

  public ItemStack getItemInMainHand() {
    ItemStack item = getContents()[0];
    return null == item ? new ItemStack(Material.AIR) : item;
  }

  /** The item held before moves to the first empty slot. */
  public void setItemInMainHand(ItemStack item) {
    // Bukkit overwrites the held item; this stub moves it to a free slot.
    ItemStack[] contents = getContents();
    for (int slot = 1; null != contents[0] && slot < contents.length; slot++) {
      if (null == contents[slot]) {
        setItem(slot, contents[0]);
        break;
      }
    }
    setItem(0, item);
  }
}
