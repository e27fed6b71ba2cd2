/*
 * Lists an item's attribute modifiers for the hover text: one heading for each slot that has any,
 * then a signed amount and attribute name per modifier. Headings come from
 * TranslationConfiguration and names from Capitalizer; enchantment keys stay those of
 * Inspector_1_13_R1.
 */
package sh99.iteminchat.Inspector;

import java.util.Map;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

import sh99.iteminchat.Utils.Capitalizer;
import sh99.iteminchat.configuration.TranslationConfiguration;
import sh99.persistence.version.Version;

/**
 * From 1.13.1 on item meta has attribute modifiers, shown grouped by slot.
 */
public class Inspector_1_13_R2 extends Inspector_1_13_R1 {
	/**
	 * The order here is the heading order and must match slotTexts index for index; OFF_HAND is
	 * absent, so its modifiers never show.
	 */
	private static final EquipmentSlot[] SLOTS= {EquipmentSlot.HAND,EquipmentSlot.CHEST,EquipmentSlot.LEGS,EquipmentSlot.FEET,EquipmentSlot.HEAD};
	
	public Inspector_1_13_R2(Version version,FileConfiguration config,TranslationConfiguration transConfig,Plugin plugin) {
		super(version,config,transConfig,plugin);
	}
	
	@Override
	protected String loadArmoryInfo(ItemMeta meta) {
		if(!meta.hasAttributeModifiers())return null;
		// In the order of SLOTS.
		String[] slotTexts= {transConfig.getInspectorItemModifier_main_hand_text(),transConfig.getInspectorItemModifier_body_text(),
				transConfig.getInspectorItemModifier_legs_text(),transConfig.getInspectorItemModifier_feet_text(),transConfig.getInspectorItemModifier_head_text()};
		StringBuilder armoryInfo=new StringBuilder();
		for(int i=0;i<SLOTS.length;i++) {
			// An empty slot is skipped before its heading is written, so no heading appears
			// without modifiers under it.
			if(meta.getAttributeModifiers(SLOTS[i]).isEmpty())continue;
			armoryInfo.append("\n"+slotTexts[i]+":");
			for(final Map.Entry<Attribute, AttributeModifier> modifier : meta.getAttributeModifiers(SLOTS[i]).entries()) {
				double amount=modifier.getValue().getAmount();
				// Only zero and positive amounts get a "+", since negatives carry their own sign:
				// 7 on GENERIC_ATTACK_DAMAGE gives "+7.0 Generic Attack Damage".
				armoryInfo.append("\n"+(amount<0 ? "" : "+")+amount+" "+Capitalizer.decapitalizeSeperatedString(modifier.getKey().toString(), "_"));
			}
		}
		// Also null when the modifiers sit only in slots outside SLOTS.
		return armoryInfo.length()==0 ? null : armoryInfo.toString();
	}
}
