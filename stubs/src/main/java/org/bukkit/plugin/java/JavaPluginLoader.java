// Stand-in for the Bukkit API (not the real server): makes a plug-in from the plugin.yml its class loader holds.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

public final class JavaPluginLoader {

  /** Reads main, name and commands; the data folder is pluginsFolder/NAME. */
  public static JavaPlugin loadPlugin(Server server, ClassLoader loader, File pluginsFolder) throws Exception {
    Map<String, Object> description;
    try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
      // A missing plugin.yml fails here with a NullPointerException; Bukkit reports an invalid
      // description.
      description = new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
    }
    JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
    plugin.server = server;
    plugin.name = (String) description.get("name");
    plugin.dataFolder = new File(pluginsFolder, plugin.name);
    Object commands = description.get("commands");
    if (commands instanceof Map) {
      for (Object command : ((Map<?, ?>) commands).keySet()) {
        server.getCommands().put(command.toString().toLowerCase(), new PluginCommand());
      }
    }
    return plugin;
  }
}
