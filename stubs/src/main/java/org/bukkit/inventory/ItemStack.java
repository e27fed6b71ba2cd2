// Stand-in for the Bukkit API (not the real server): an item, its enchantments and its meta (changed in place).
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;

public class ItemStack {
  private final Material type;
  private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();
  private final ItemMeta meta;

  public ItemStack(Material type) {
    this.type = type;
    this.meta = Material.AIR == type ? null : Material.POTION == type ? new PotionMeta() : new ItemMeta();
  }

  public Material getType() {
    return type;
  }

  /**
   * Returns the live meta; Bukkit hands out a copy that setItemMeta stores.
   */
  public ItemMeta getItemMeta() {
    return meta;
  }

  public Map<Enchantment, Integer> getEnchantments() {
    return enchantments;
  }

  public void addUnsafeEnchantment(Enchantment enchantment, int level) {
    enchantments.put(enchantment, level);
  }
}
