/*
 * Adds nothing to Inspector_1_9_R1, so enchantments are keyed by Enchantment.getName() and the
 * inherited loadArmoryInfo gives null, hiding any attribute modifiers.
 */
package sh99.iteminchat.Inspector;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

import sh99.iteminchat.configuration.TranslationConfiguration;
import sh99.persistence.version.Version;

/**
 * Reads items as on 1.9.2.
 */
public class Inspector_1_12_R1 extends Inspector_1_9_R1 {
	
	public Inspector_1_12_R1(Version version,FileConfiguration config,TranslationConfiguration transConfig,Plugin plugin) {
		super(version,config,transConfig,plugin);
	}
}
