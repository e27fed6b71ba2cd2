// Stand-in for the Bukkit API (not the real server): the players online, the plug-ins, chat and commands.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;

public class Server {
  private final String bukkitVersion;
  private final PrintStream out;
  private final PluginManager pluginManager = new PluginManager();
  private final Map<String, Player> players = new LinkedHashMap<String, Player>();
  private final Map<String, PluginCommand> commands = new LinkedHashMap<String, PluginCommand>();

  public Server(String bukkitVersion, PrintStream out) {
    this.bukkitVersion = bukkitVersion;
    this.out = out;
    Bukkit.setServer(this);
  }

  public PrintStream getOut() {
    return out;
  }

  public String getBukkitVersion() {
    return bukkitVersion;
  }

  public PluginManager getPluginManager() {
    return pluginManager;
  }

  public Map<String, PluginCommand> getCommands() {
    return commands;
  }

  public Map<String, Player> getPlayers() {
    return players;
  }

  public Collection<? extends Player> getOnlinePlayers() {
    return new ArrayList<Player>(players.values());
  }

  public Player getPlayer(UUID id) {
    for (Player player : players.values()) {
      if (player.getUniqueId().equals(id)) { return player; }
    }
    return null;
  }

  /** A line from a player: a command when it starts with '/', else chat as a server sends it. */
  public void chat(Player player, String text) {
    if (text.startsWith("/")) {
      String[] words = text.substring(1).split(" ");
      PluginCommand command = commands.get(words[0].toLowerCase());
      // A command with no executor set counts as unknown in this stub, while in Bukkit a plug-in
      // command falls back to its plug-in's onCommand.
      if (null == command || null == command.getExecutor()) {
        player.sendMessage("Unknown command. Type \"/help\" for help.");
        return;
      }
      String[] args = new String[words.length - 1];
      System.arraycopy(words, 1, args, 0, args.length);
      // The result is ignored here, while Bukkit sends the command's usage when onCommand returns
      // false.
      command.getExecutor().onCommand(player, command, words[0], args);
      return;
    }
    AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(true, player, text, new LinkedHashSet<Player>(players.values()));
    pluginManager.callEvent(event);
    if (event.isCancelled()) { return; }
    for (Player recipient : event.getRecipients()) {
      recipient.sendMessage(String.format(event.getFormat(), player.getDisplayName(), event.getMessage()));
    }
  }
}
