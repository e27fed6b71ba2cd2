// Stand-in for the Bukkit API (not the real server): a plug-in's base class; JavaPluginLoader sets it up.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
  Server server;
  String name;
  File dataFolder;
  private boolean enabled;
  private FileConfiguration config;

  @Override
  public String getName() {
    return name;
  }

  @Override
  public File getDataFolder() {
    return dataFolder;
  }

  public Server getServer() {
    return server;
  }

  @Override
  public final boolean isEnabled() {
    return enabled;
  }

  public final void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  /** config.yml in the data folder, read on first use. */
  public FileConfiguration getConfig() {
    // Unlike Bukkit, this stub reads no defaults from the config.yml in the plug-in jar, so a
    // missing path gives null.
    if (null == config) { config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }
    return config;
  }

  public void saveConfig() {
    try {
      getConfig().save(new File(dataFolder, "config.yml"));
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public PluginCommand getCommand(String name) {
    return server.getCommands().get(name.toLowerCase());
  }

  @Override
  public void onEnable() {
  }

  @Override
  public void onDisable() {
  }
}
