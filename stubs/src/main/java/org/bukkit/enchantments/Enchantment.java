// Stand-in for the Bukkit API (not the real server): a few enchantments, with their key and old name.
package org.bukkit.enchantments;

import org.bukkit.NamespacedKey;

public class Enchantment {
  public static final Enchantment DAMAGE_ALL = new Enchantment("sharpness", "DAMAGE_ALL");
  public static final Enchantment FIRE_ASPECT = new Enchantment("fire_aspect", "FIRE_ASPECT");
  public static final Enchantment DURABILITY = new Enchantment("unbreaking", "DURABILITY");

  private final NamespacedKey key;
  private final String name;

  protected Enchantment(String key, String name) {
    this.key = new NamespacedKey("minecraft", key);
    this.name = name;
  }

  public static Enchantment[] values() {
    return new Enchantment[] { DAMAGE_ALL, FIRE_ASPECT, DURABILITY };
  }

  public NamespacedKey getKey() {
    return key;
  }

  public String getName() {
    return name;
  }
}
