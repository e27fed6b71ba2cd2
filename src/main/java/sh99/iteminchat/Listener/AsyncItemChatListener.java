/*
 * Replaces the item identifier in chat with the name of the item in the sender's main hand and
 * shows its details on hover. The handler checks permission, an empty hand and the optional
 * whitelist. It then fills the shared Inspector from the held ItemStack and builds the message
 * from its ItemLore. Unlike the inventory listener, this handler cancels the chat only once a
 * message has been built, so on each refusal path the original line goes out unchanged after the
 * sender gets the error.
 */
package sh99.iteminchat.Listener;

import static sh99.iteminchat.ItemInChatPlugin.ITEM_INFO_;
import static sh99.iteminchat.ItemInChatPlugin.PERM_ITEMINCHAT_SEND;

import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

import sh99.iteminchat.Inspector.Inspector;
import sh99.iteminchat.configuration.ChatConfiguration;
import sh99.iteminchat.configuration.TranslationConfiguration;

public class AsyncItemChatListener implements Listener {
	private Plugin plugin;
	private FileConfiguration config;
	private ChatConfiguration chatConfig;
	private TranslationConfiguration transConfig;
	
	private Inspector inspector;
	
	public AsyncItemChatListener(Inspector inspector,FileConfiguration config,ChatConfiguration chatConfig,TranslationConfiguration transConfig,Plugin plugin) {
		this.plugin=plugin;
		this.config=config;
		this.chatConfig=chatConfig;
		this.transConfig=transConfig;
		this.inspector=inspector;
	}
	
    @EventHandler(priority = EventPriority.HIGHEST)
    public synchronized void onAsyncItemOperator(AsyncPlayerChatEvent event){
        String message = event.getMessage();
        String identifier = chatConfig.getItemIdentifier();
        
        // This is a substring test; below, only whole words that match the identifier, ignoring
        // case, become the hover link.
        if(!message.contains( identifier ))return;
        
        Player player = event.getPlayer();
        
        if(chatConfig.isPermissionRequired()) {
			if(!player.hasPermission(PERM_ITEMINCHAT_SEND)) {
				player.sendMessage(transConfig.getInspectorErrorNo_permission_to_link());
				return;
			}
		}
        
        // Only the main hand is inspected; an item in the off hand is not considered.
        if(player.getInventory().getItemInMainHand().getType().equals(Material.AIR)) {
        		player.sendMessage(transConfig.getInspectorErrorNo_item_in_hands_to_link());
        		return;
        }
        
    	if(chatConfig.isItemWhitelistEnabled()) {
    		// With the whitelist on, the material's linkable flag at item.info.<lowercased
    		// material>.linkable decides, and getBoolean gives false for a missing path. A
    		// material listed in the exclude list under its enum name, such as DIAMOND_SWORD, is
    		// let through even when its flag is false.
    		if(!config.getBoolean(ITEM_INFO_+player.getInventory().getItemInMainHand().getType().toString().toLowerCase()+".linkable")) {
    			if(!chatConfig.getItemWhitelistExclude().contains(player.getInventory().getItemInMainHand().getType().toString())) {
    				player.sendMessage(transConfig.getInspectorErrorCan_not_link_blacklisted_item());
    				return;
    			}
    		}
    	}
            
        ItemStack itemStack = player.getInventory().getItemInMainHand();
        
        // The inspector is shared by all chat events, which run on their own threads; the handler is
        // synchronized so that reset, set, load and the reads of its fields happen together.
        inspector.getItemLore().reset();
        inspector.setItemStack(itemStack);
        inspector.load();
        
        String itemRawName = inspector.getItemLore().getRawName();
        
        // Without a raw name nothing is built, and the event, not yet cancelled, goes out as
        // typed.
        if(null==itemRawName) return;
        ComponentBuilder componentBuilder = new ComponentBuilder("");
        
        if(!chatConfig.isSecureMode()){
        	// Formatting with the display name and the literal "%2$s" fills in the name and keeps
        	// the message placeholder for the split. For "<%1$s> %2$s" and Steve this gives
        	// "<Steve> %2$s", so prefix is "<Steve> " and suffix is empty.
        	String formatString = String.format(event.getFormat(), player.getDisplayName(), "%2$s");
        	String[] formatParts = formatString.split("%2\\$s");
            String prefix = formatParts[0];//Prefix
            String suffix = formatParts.length>1 ? formatParts[1] : "";//Suffix
            
            componentBuilder.append(prefix, ComponentBuilder.FormatRetention.ALL);
            
        	String[] messageWords = message.split(" ");
            
            for(final String m : messageWords) {
            	if(!m.equalsIgnoreCase(chatConfig.getItemIdentifier())) {
                    // Every plain word gets a trailing space, the last one included.
                    componentBuilder.append(m+" " ,ComponentBuilder.FormatRetention.ALL);
            	}else {
                	insertHoverIcon(componentBuilder, " ");
            	}
            }
            componentBuilder.append(suffix, ComponentBuilder.FormatRetention.ALL);
        }else {
        	componentBuilder.append(String.format(transConfig.getSecureModeLinkItemText(), player.getDisplayName()));      	
        	insertHoverIcon(componentBuilder,"");
        }
        
        event.setCancelled(true);

        // The rebuilt line goes only to the event's recipients, and the cancel above stops the
        // normal broadcast.
        for(final Player onlinePlayer : event.getRecipients()) {
        	onlinePlayer.spigot().sendMessage(componentBuilder.create());
        }
        
    }
    
    /**
     * This reads the inspector again, so it must be called inside the synchronized handler after
     * load. The visible text is the item format filled with the raw name. The hover text joins the
     * name, enchantments, lore, armory info and potion text, and leaves out a null lore or armory
     * info.
     */
    private void insertHoverIcon(ComponentBuilder componentBuilder,String space) {
    	componentBuilder.append(String.format(chatConfig.getItemFormat(),inspector.getItemLore().getRawName())+space)
        	.event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(
        			inspector.getItemLore().getName() + 
        			inspector.getItemLore().getEnchantments() +
        			(null==inspector.getItemLore().getLore()   ? "" : inspector.getItemLore().getLore())+
        			(null==inspector.getItemLore().getArmoryInfo() ? "" : inspector.getItemLore().getArmoryInfo()) +
        			inspector.getItemLore().getPotion()
        	).create()));
    }
    
}
