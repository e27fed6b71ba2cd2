package sh99.iteminchat.Inspector;

/**
 * The parts of an item's hover text, filled by Inspector.load. Each part after the name begins
 * with a new line.
 */
public class ItemLore {
	String rawName;
	String name;
	String enchantments;
	String lore;
	String armoryInfo;
	String potion;
	
	public ItemLore() {
		reset();
	}
	
	/**
	 * enchantments and potion reset to empty, so they append cleanly; the others go to null, which
	 * their getters report as absent.
	 */
	public void reset() {
		rawName=null;
		name=null;
		enchantments="";
		lore=null;
		armoryInfo=null;
		potion="";
	}

	/**
	 * Null when the item has neither a display name nor a name in config.yml.
	 */
	public String getRawName() {
		return rawName;
	}

	/**
	 * Equal to rawName after load.
	 */
	public String getName() {
		return name;
	}

	public String getEnchantments() {
		return enchantments;
	}

	/**
	 * Null when the item has no lore.
	 */
	public String getLore() {
		return lore;
	}

	/**
	 * Null when the item has no attribute modifiers or the server version can not read them.
	 */
	public String getArmoryInfo() {
		return armoryInfo;
	}

	public String getPotion() {
		return potion;
	}
}
