// Stand-in for the Bukkit API (not the real server): a chat line before the server sends it.
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class AsyncPlayerChatEvent extends Event {
  private final Player player;
  private final Set<Player> recipients;
  private String message;
  private String format = "<%1$s> %2$s";

  /**
   * The async flag is dropped; Bukkit keeps it for isAsynchronous.
   */
  public AsyncPlayerChatEvent(boolean async, Player who, String message, Set<Player> players) {
    this.player = who;
    this.message = message;
    this.recipients = players;
  }

  public Player getPlayer() {
    return player;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getFormat() {
    return format;
  }

  public Set<Player> getRecipients() {
    return recipients;
  }
}
