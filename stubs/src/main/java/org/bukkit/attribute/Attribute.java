// Stand-in for the Bukkit API (not the real server): a few attributes.
package org.bukkit.attribute;

public enum Attribute {
  GENERIC_ARMOR, GENERIC_ATTACK_DAMAGE, GENERIC_ATTACK_SPEED, GENERIC_MOVEMENT_SPEED
}
