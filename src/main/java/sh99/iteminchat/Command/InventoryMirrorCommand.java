/*
 * Opens the inventory snapshot that another player shared in chat for the player who runs the
 * command. The chat listener stores that snapshot as metadata on the sharing player and puts this
 * command, with that player's UUID, into the link's click event. The command looks that player up,
 * reads the metadata and shows it.
 */
package sh99.iteminchat.Command;

import static sh99.iteminchat.ItemInChatPlugin.METADATA_KEY_COPIED_PLAYER_INVENTORY;
import static sh99.iteminchat.ItemInChatPlugin.PERM_ITEMINCHAT_SEND;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.Plugin;

import sh99.iteminchat.configuration.ChatConfiguration;
import sh99.persistence.metadata.MetaDataHandler;

public class InventoryMirrorCommand implements CommandExecutor {
	private Plugin plugin;
	private ChatConfiguration chatConfig;
	
	public InventoryMirrorCommand(Plugin plugin,ChatConfiguration chatConfig) {
		this.plugin=plugin;
		this.chatConfig=chatConfig;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Every path returns true, so Bukkit never answers with the command's usage text. Console
		// and other non-player senders are ignored because only a player can open an inventory
		// view.
		if(!(sender instanceof Player)) return true;
		if( args.length<=0) return true;
		final Player viewer = (Player) sender;

		if(chatConfig.isPermissionRequired()) {
			if(!viewer.hasPermission(PERM_ITEMINCHAT_SEND))return true;
		}
		
		// args[0] is the sender's UUID as embedded in the chat click event; a malformed value
		// is rejected too.
		final String uuid=args[0];
		
		final Player originalHolder;
		try { originalHolder = Bukkit.getPlayer(UUID.fromString(uuid)); } catch(IllegalArgumentException e) { return true; }
		// Bukkit.getPlayer finds online players only, so the link stops working once the sharer
		// logs out.
		if(null==originalHolder)return true;
		
		// Each player holds only the latest snapshot, because sharing again replaces the metadata.
		// It shows the items as they were at sharing time, not the live inventory.
		final Object obj = MetaDataHandler.get(plugin, originalHolder, METADATA_KEY_COPIED_PLAYER_INVENTORY);
		if(null==obj)return true;
		if(!(obj instanceof Inventory)) return true;
		
		viewer.openInventory((Inventory)obj);
		viewer.updateInventory();
		
		return true;
	}

}
