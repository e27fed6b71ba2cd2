// Stand-in for the Bukkit API (not the real server): a few potion types.
package org.bukkit.potion;

/**
 * Only four types exist here, unlike Bukkit, which defines many more.
 */
public enum PotionType {
  WATER, SPEED, STRENGTH, INSTANT_HEAL
}
