// Stand-in for the Bukkit API (not the real server): a player has joined.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerJoinEvent extends Event {

  /**
   * Both arguments are dropped; Bukkit keeps the player and join message.
   */
  public PlayerJoinEvent(Player playerJoined, String joinMessage) {
  }
}
