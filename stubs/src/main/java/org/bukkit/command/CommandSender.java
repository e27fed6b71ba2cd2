// Stand-in for the Bukkit API (not the real server): who runs a command.
package org.bukkit.command;

public interface CommandSender {
  void sendMessage(String message);
}
