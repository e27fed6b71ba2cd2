// Stand-in for the Bukkit API (not the real server): a few of the item types.
package org.bukkit;

public enum Material {
  AIR, STONE, DIRT, BREAD, DIAMOND_SWORD, DIAMOND_CHESTPLATE, BOW, POTION
}
