package sh99.iteminchat.Holder;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * Marks an inventory snapshot linked into chat, so that clicks and drags in it are cancelled. The
 * snapshot itself is kept in the player's metadata, not here.
 */
public class InventoryChatHolder implements InventoryHolder {

	/**
	 * Always null, so nothing may rely on this holder to reach the inventory it marks.
	 */
	@Override
	public Inventory getInventory() {
		return null;
	}
}
