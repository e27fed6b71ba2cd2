// Stand-in for the Bukkit API (not the real server): a potion's meta.
package org.bukkit.inventory.meta;

import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;

public class PotionMeta extends ItemMeta {
  private PotionData base = new PotionData(PotionType.WATER);

  public PotionData getBasePotionData() {
    return base;
  }

  public void setBasePotionData(PotionData data) {
    base = data;
  }
}
