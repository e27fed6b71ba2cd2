// Stand-in for the Bukkit API (not the real server): an item's display name, lore and attribute modifiers.
package org.bukkit.inventory.meta;

import java.util.List;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.inventory.EquipmentSlot;

public class ItemMeta {
  private String displayName;
  private List<String> lore;
  private final Multimap<Attribute, AttributeModifier> modifiers = ArrayListMultimap.create();

  public boolean hasDisplayName() {
    return null != displayName;
  }

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String name) {
    displayName = name;
  }

  public boolean hasLore() {
    return null != lore && !lore.isEmpty();
  }

  public List<String> getLore() {
    // This stub returns the stored list itself, while Bukkit hands out a copy.
    return lore;
  }

  public void setLore(List<String> lore) {
    this.lore = lore;
  }

  public boolean hasAttributeModifiers() {
    return !modifiers.isEmpty();
  }

  public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot) {
    Multimap<Attribute, AttributeModifier> inSlot = ArrayListMultimap.create();
    modifiers.entries().stream().filter(entry -> slot == entry.getValue().getSlot()).forEach(entry -> inSlot.put(entry.getKey(), entry.getValue()));
    return inSlot;
  }

  public boolean addAttributeModifier(Attribute attribute, AttributeModifier modifier) {
    // Adding the same modifier twice keeps both here, while Bukkit throws when the modifier is
    // already applied.
    return modifiers.put(attribute, modifier);
  }
}
