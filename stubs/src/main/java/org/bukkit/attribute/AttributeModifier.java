// Stand-in for the Bukkit API (not the real server): an amount added to an attribute while the item is in a slot.
package org.bukkit.attribute;

import java.util.UUID;

import org.bukkit.inventory.EquipmentSlot;

public class AttributeModifier {
  public enum Operation { ADD_NUMBER }

  private final double amount;
  private final EquipmentSlot slot;

  /**
   * Keeps only amount and slot; Bukkit also keeps uuid, name and operation.
   */
  public AttributeModifier(UUID uuid, String name, double amount, Operation operation, EquipmentSlot slot) {
    this.amount = amount;
    this.slot = slot;
  }

  public double getAmount() {
    return amount;
  }

  public EquipmentSlot getSlot() {
    return slot;
  }
}
