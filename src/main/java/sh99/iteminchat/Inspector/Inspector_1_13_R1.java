/*
 * Keys enchantment names by their namespaced key and keeps the base null from loadArmoryInfo, so
 * items read here show no attribute modifiers.
 */
package sh99.iteminchat.Inspector;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.plugin.Plugin;

import sh99.iteminchat.configuration.TranslationConfiguration;
import sh99.persistence.version.Version;

/**
 * From 1.13 on enchantments are keyed by their namespaced key, lowercased.
 */
public class Inspector_1_13_R1 extends Inspector {
	
	public Inspector_1_13_R1(Version version,FileConfiguration config,TranslationConfiguration transConfig,Plugin plugin) {
		super(version,config,transConfig,plugin);
	}
	
	@Override
	protected String getEnchantmentKey(Enchantment enchantment) {
		// The namespace is dropped, e.g. minecraft:fire_aspect gives "fire_aspect", the key of
		// "item.enchantments.fire_aspect".
		return enchantment.getKey().getKey().toLowerCase();
	}
}
