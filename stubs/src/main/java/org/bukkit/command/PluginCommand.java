// Stand-in for the Bukkit API (not the real server): a command a plug-in declares in its plugin.yml.
package org.bukkit.command;

public final class PluginCommand extends Command {
  private CommandExecutor executor;

  public void setExecutor(CommandExecutor executor) {
    this.executor = executor;
  }

  public CommandExecutor getExecutor() {
    return executor;
  }
}
