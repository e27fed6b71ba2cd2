/*
 * Turns a chat message that contains the inventory identifier into a clickable link to a frozen
 * copy of the sender's inventory, and keeps that copy read-only. The chat handler copies the
 * inventory into a 54-slot chest owned by InventoryChatHolder and stores it as player metadata. It
 * then cancels the original chat and sends a rebuilt message to the same recipients. Clicking the
 * link runs /inventorymirror with the sender's UUID, which opens the stored copy. The click and
 * drag handlers recognise that copy by its holder type and cancel changes to it.
 */
package sh99.iteminchat.Listener;

import static sh99.iteminchat.ItemInChatPlugin.METADATA_KEY_COPIED_PLAYER_INVENTORY;
import static sh99.iteminchat.ItemInChatPlugin.PERM_ITEMINCHAT_SEND;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.ComponentBuilder.FormatRetention;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;

import sh99.iteminchat.Holder.InventoryChatHolder;
import sh99.iteminchat.Inspector.Inspector;
import sh99.iteminchat.configuration.ChatConfiguration;
import sh99.iteminchat.configuration.TranslationConfiguration;
import sh99.persistence.metadata.MetaDataHandler;

public class AsyncInventoryChatListener implements Listener {
	private ChatConfiguration chatConfig;
	private TranslationConfiguration transConfig;
	private Plugin plugin;
	private Inspector inspector;
	
	public AsyncInventoryChatListener(Inspector inspector,ChatConfiguration chatConfig,TranslationConfiguration transConfig,Plugin plugin) {
		this.plugin=plugin;
		this.chatConfig=chatConfig;
		this.transConfig=transConfig;
		this.inspector=inspector;
	}
	
	/**
	 * HIGHEST priority runs after lower priorities, such as the notify listener at LOWEST, so the
	 * message read here already contains its tag rewrites.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
    public void onAsyncInventoryOperator(AsyncPlayerChatEvent event){
		String message = event.getMessage();
		String identifier = chatConfig.getInventoyIdentifier();
		
        // This is a substring test, so a chat line is taken over even when the identifier sits
        // inside a longer word. Such a word is then sent as plain text, because only exact
        // whole-word matches become links below.
        if(!message.contains( identifier ))return;
        
        // Cancelling before the permission check means a player without permission loses the
        // message and sees only the error.
        event.setCancelled(true);
        
        Player player = event.getPlayer();
        
        if(chatConfig.isPermissionRequired()) {
			if(!player.hasPermission(PERM_ITEMINCHAT_SEND)) {
				player.sendMessage(transConfig.getInspectorErrorNo_permission_to_link());
				return;
			}
		}
        
        PlayerInventory inventory = player.getInventory();
        // Any earlier snapshot is dropped first, so each player holds at most one, and an older
        // link opens the newest snapshot.
        Object mimic = MetaDataHandler.get(plugin, player, METADATA_KEY_COPIED_PLAYER_INVENTORY);   
        if(null!=mimic) {
        	player.removeMetadata(METADATA_KEY_COPIED_PLAYER_INVENTORY, plugin);
        }
        
        // The copy is a separate chest, not the live PlayerInventory, so later changes to the
        // player's items do not show in it. setContents fills its first slots from the player's
        // slots in order.
        Inventory subInv = Bukkit.createInventory(new InventoryChatHolder(), 54,player.getDisplayName()+"'s Inventory");
        subInv.setContents(inventory.getContents());
        MetaDataHandler.set(plugin, player, METADATA_KEY_COPIED_PLAYER_INVENTORY, subInv);
        
        String messageParts[] = event.getMessage().split(" ");
        ComponentBuilder componentBuilder = new ComponentBuilder("");
        
        if(!chatConfig.isSecureMode()) {
        	// The chat format holds %1$s for the name and %2$s for the message, so splitting at
        	// the message placeholder gives the text before and after it. For "<%1$s> %2$s" the
        	// split yields one part, because split drops the trailing empty string. For a player
        	// named Steve, prefix is then "<Steve> " and suffix is empty.
        	String[] formatParts = event.getFormat().split("%2\\$s");
	        String prefix = formatParts[0].replace("%1$s", player.getDisplayName());
	        String suffix = formatParts.length>1 ? formatParts[1] : "";
	        
	        componentBuilder.append(prefix,FormatRetention.ALL);
	        
	        int messageSize=messageParts.length;
	        int i=0;
	        
	        // the last word gets no trailing space
	        for(final String m : messageParts) {
	        	String space=" ";
	        	if (i  >= (messageSize  - 1)) {
	        		space="";
	        	}
	        	i++;
	
	        	// Only a word equal to the identifier, case included, becomes the link; for "see
	        	// [inv] now" the output is see, the link, now.
	        	if(!m.equals(identifier)) {
	        		componentBuilder.append(m+space,FormatRetention.ALL);
	        	}else {
	        		processMessage(componentBuilder, player,  space);
	        	}
	        }
	        componentBuilder.append(suffix,FormatRetention.ALL);
        }else {
        	// Secure mode ignores the typed text and the chat format, and sends only the
        	// translated line followed by the link.
        	componentBuilder.append(String.format(transConfig.getSecureModeLinkInventoryText(),player.getDisplayName()));
        	processMessage(componentBuilder, player, "");
        }
        
        event.setCancelled(true);
        
        // Only the event's recipients get the rebuilt message, and the cancelled event keeps the
        // normal chat line from also going out.
        for(final Player onlinePlayer : event.getRecipients()) {
        	onlinePlayer.spigot().sendMessage(componentBuilder.create());
        }
	}
	
	/**
	 * The click event carries the sender's UUID, which InventoryMirrorCommand parses to find whose
	 * snapshot to open.
	 */
	private void processMessage(ComponentBuilder componentBuilder, Player player, String space) {
    	componentBuilder.append(String.format(chatConfig.getInventoryFormat(),player.getDisplayName())+space).event(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/inventorymirror "+player.getUniqueId().toString()));
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
    public void onAsyncInventoryClick(InventoryClickEvent event){
		// getClickedInventory is null for a click outside the inventory window.
		if(null==event.getClickedInventory())return;
		
		InventoryHolder ih=event.getClickedInventory().getHolder();
		// A shift-click or double-click in the viewer's own inventory moves items into or out of the snapshot above it.
		if(event.getAction()==InventoryAction.MOVE_TO_OTHER_INVENTORY || event.getAction()==InventoryAction.COLLECT_TO_CURSOR) ih=event.getInventory().getHolder();
        if(null== ih )return;
        // Clicks in any inventory not owned by InventoryChatHolder pass through untouched.
        if(!(ih instanceof InventoryChatHolder))return;
        
        event.setCancelled(true);
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
    public void onAsyncInventoryDrag(InventoryDragEvent event){
		// getInventory is the top inventory of the open view, so while a snapshot is open every
		// drag is cancelled, even one over the viewer's own slots.
		InventoryHolder ih=event.getInventory().getHolder();
        if(null== ih )return;
        if(!(ih instanceof InventoryChatHolder))return;
        
        event.setCancelled(true);
	}
}
