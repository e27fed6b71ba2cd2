// Stand-in for the Bukkit API (not the real server): slots of items, with the holder and title it was made with.
package org.bukkit.inventory;

public class Inventory {
  private final InventoryHolder holder;
  private final String title;
  private final ItemStack[] contents;

  /**
   * Any size is taken; Bukkit's createInventory needs a multiple of 9 up to 54.
   */
  public Inventory(InventoryHolder holder, int size, String title) {
    this.holder = holder;
    this.title = title;
    this.contents = new ItemStack[size];
  }

  public InventoryHolder getHolder() {
    return holder;
  }

  public int getSize() {
    return contents.length;
  }

  public ItemStack[] getContents() {
    return contents.clone();
  }

  public void setContents(ItemStack[] items) {
    if (items.length > contents.length) { throw new IllegalArgumentException("Invalid inventory size; expected " + contents.length + " or less"); }
    System.arraycopy(items, 0, contents, 0, items.length);
  }

  protected void setItem(int slot, ItemStack item) {
    contents[slot] = item;
  }

  /** The title and each filled slot, e.g. "alice's Inventory: 0=DIAMOND_SWORD 1=BREAD". */
  @Override
  public String toString() {
    StringBuilder text = new StringBuilder(title + ":");
    for (int slot = 0; slot < contents.length; slot++) {
      if (null != contents[slot]) { text.append(" " + slot + "=" + contents[slot].getType()); }
    }
    return text.toString();
  }
}
