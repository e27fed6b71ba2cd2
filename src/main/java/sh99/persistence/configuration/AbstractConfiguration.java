package sh99.persistence.configuration;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

import sh99.persistence.storage.resource.YmlResource;

/**
 * The YAML file named by the resource, in the plugin's data folder. Subclasses must not add other
 * public get or is methods than their options, because the loader turns each into a key.
 */
public abstract class AbstractConfiguration implements Configuration {

  private File file;
  private FileConfiguration fileConfiguration;

  public AbstractConfiguration(YmlResource ymlResource, Plugin plugin) {
    file = new File(plugin.getDataFolder(), ymlResource.fileName());
    // A missing file loads as empty, so contains is false for every key.
    fileConfiguration = YamlConfiguration.loadConfiguration(file);
  }

  public boolean contains(String key) {
    return fileConfiguration.contains(key);
  }

  public Object get(String key) {
    return fileConfiguration.get(key);
  }

  public void set(String key, Object value) {
    fileConfiguration.set(key, value);
    try {
      // Each set writes the whole file; a failed save only prints, and the value stays in memory.
      fileConfiguration.save(file);
    }
    catch (IOException e) {
      e.printStackTrace();
    }
  }
}
