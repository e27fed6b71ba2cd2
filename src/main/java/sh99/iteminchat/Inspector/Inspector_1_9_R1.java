package sh99.iteminchat.Inspector;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.plugin.Plugin;

import sh99.iteminchat.configuration.TranslationConfiguration;
import sh99.persistence.version.Version;

/**
 * Before 1.13 enchantments are keyed by getName(), and item meta has no attribute modifiers.
 */
public class Inspector_1_9_R1 extends Inspector {
	
	public Inspector_1_9_R1(Version version,FileConfiguration config,TranslationConfiguration transConfig,Plugin plugin) {
		super(version,config,transConfig,plugin);
	}
	
	@Override
	protected String getEnchantmentKey(Enchantment enchantment) {
		// For example DAMAGE_ALL for sharpness, read as item.enchantments.DAMAGE_ALL on 1.12.
		return enchantment.getName();
	}
}
