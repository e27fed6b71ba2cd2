package sh99.iteminchat.Inspector;

import static sh99.iteminchat.ItemInChatPlugin.ITEM_ENCHANTMENTS_;
import static sh99.iteminchat.ItemInChatPlugin.ITEM_INFO_;

import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.plugin.Plugin;

import sh99.iteminchat.Utils.Capitalizer;
import sh99.iteminchat.configuration.TranslationConfiguration;
import sh99.persistence.version.Version;

/**
 * Reads the item set by setItemStack into getItemLore(); the subclass of each server version
 * holds only what its API does differently.
 */
public abstract class Inspector {
	protected Version version;
	protected FileConfiguration config;
	protected TranslationConfiguration transConfig;
	protected Plugin plugin;
	
	/**
	 * One ItemLore per inspector. load sets lore, armoryInfo and potion only when the item has
	 * them, so a reused inspector keeps earlier values unless getItemLore().reset() runs first.
	 */
	private ItemLore itemLore=new ItemLore();
	private ItemStack itemStack;
	
	public Inspector(Version version,FileConfiguration config,TranslationConfiguration transConfig,Plugin plugin) {
		this.version=version;
		this.config=config;
		this.transConfig=transConfig;
		this.plugin=plugin;
	}
	
	public ItemLore getItemLore() {
		return itemLore;
	}
	
	public void setItemStack(ItemStack itemStack) {
		this.itemStack=itemStack;
	}
	
	/**
	 * The key under "item.enchantments." that loadConfiguration writes for this server version.
	 */
	protected abstract String getEnchantmentKey(Enchantment enchantment);
	
	/**
	 * The attribute modifiers grouped by slot; null where the server's API has none.
	 */
	protected String loadArmoryInfo(ItemMeta meta) {
		return null;
	}
	
	/**
	 * Requires setItemStack first; a null item fails at the first line.
	 */
	public void load() {
		ItemMeta meta=itemStack.getItemMeta();
		
		// A display name given to the item wins over the material's name in config.yml.
		if(null!=meta && meta.hasDisplayName()) {
			itemLore.rawName=meta.getDisplayName();
		}else {
			// For example DIAMOND_SWORD reads item.info.diamond_sword.name; a missing key leaves
			// rawName null.
			itemLore.rawName=config.getString(ITEM_INFO_+itemStack.getType().toString().toLowerCase()+".name");
		}
		itemLore.name=itemLore.rawName;
		
		StringBuilder enchantments=new StringBuilder();
		for(final Map.Entry<Enchantment, Integer> enchantment : itemStack.getEnchantments().entrySet()) {
			// Each enchantment goes on its own line, e.g. "Sharpness 3"; a missing translation key
			// gives "null 3".
			enchantments.append("\n"+config.getString(ITEM_ENCHANTMENTS_+getEnchantmentKey(enchantment.getKey()))+" "+enchantment.getValue());
		}
		itemLore.enchantments=enchantments.toString();
		
		// Without meta, lore, armory info and potion keep whatever they held before.
		if(null==meta)return;
		if(meta.hasLore())itemLore.lore="\n"+String.join("\n", meta.getLore());
		itemLore.armoryInfo=loadArmoryInfo(meta);
		if(meta instanceof PotionMeta) {
			// The base type, e.g. STRENGTH gives "Strength".
			itemLore.potion="\n"+Capitalizer.decapitalizeSeperatedString(((PotionMeta)meta).getBasePotionData().getType().toString(), "_");
		}
	}
}
