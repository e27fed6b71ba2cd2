/*
 * Highlights @everyone and the names of online players in chat and plays the configured tag sound;
 * when a player joins, it plays the join sound to every online player. The chat handler runs at
 * LOWEST, so it rewrites the message before the item and inventory listeners read it at HIGHEST.
 */
package sh99.iteminchat.Listener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;

import sh99.iteminchat.configuration.ChatConfiguration;

public class NotifyListener implements Listener {
	private ChatConfiguration chatConfig;
	
	public NotifyListener(ChatConfiguration chatConfig) {
		this.chatConfig=chatConfig;
	}
	
	/**
	 * Listen to @everyone or @nick
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerTagged(AsyncPlayerChatEvent event) {
		String message=event.getMessage();
		
		// @everyone becomes the configured everyone text in yellow, and with sounds on every
		// online player hears the tag sound.
		if(message.contains("@everyone")) {
			message=message.replace("@everyone", ChatColor.YELLOW + "@" + chatConfig.getNotifyTagEveryone() + ChatColor.WHITE);
			if(chatConfig.isNotifyTagSoundEnabled() && null!=chatConfig.getNotifyTagSoundType()) {
				for(final Player onlinePlayer : Bukkit.getOnlinePlayers()) {
	            	// The sound type must be the exact name of a Sound constant, because
	            	// Sound.valueOf throws IllegalArgumentException for any other string.
	            	onlinePlayer.playSound(onlinePlayer.getLocation(), Sound.valueOf(chatConfig.getNotifyTagSoundType()), 1.0F, 1.0F);
				}
			}
		}
		
		for(final Player onlinePlayer : Bukkit.getOnlinePlayers()) {
			// The match is a case-sensitive substring test, so a name inside a longer word also
			// counts; only the tagged player hears the sound played below.
			if(!message.contains(onlinePlayer.getName()))continue;
			
			message=message.replace(onlinePlayer.getName(), ChatColor.YELLOW+"@"+onlinePlayer.getName()+ChatColor.WHITE);
			
			if(chatConfig.isNotifyTagSoundEnabled() && null!=chatConfig.getNotifyTagSoundType()) {
            	onlinePlayer.playSound(onlinePlayer.getLocation(), Sound.valueOf(chatConfig.getNotifyTagSoundType()), 1.0F, 1.0F);
			}
		}
		event.setMessage(message);
	}
	
	@EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerJoin(PlayerJoinEvent event) {
		// A null type, which loadConfiguration sets on 1.9 to 1.13, keeps the join sound off.
		if(chatConfig.isNotifyJoinSoundEnabled() && null!=chatConfig.getNotifyJoinSoundType()) {
			for(final Player onlinePlayer : Bukkit.getOnlinePlayers()) {
            	onlinePlayer.playSound(onlinePlayer.getLocation(), Sound.valueOf(chatConfig.getNotifyJoinSoundType()), 1.0F, 1.0F);
			}
		}else {
			return;
		}
	}
}
