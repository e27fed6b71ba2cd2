// Stand-in for the Bukkit API (not the real server).
package org.bukkit.potion;

public final class PotionData {
  private final PotionType type;

  /**
   * A null type is accepted here, unlike Bukkit, which rejects it.
   */
  public PotionData(PotionType type) {
    this.type = type;
  }

  public PotionType getType() {
    return type;
  }
}
