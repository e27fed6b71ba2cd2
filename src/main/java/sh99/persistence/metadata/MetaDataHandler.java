package sh99.persistence.metadata;

import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.metadata.Metadatable;
import org.bukkit.plugin.Plugin;

/**
 * Values a plugin keeps on a player (or any other Metadatable) through the server's metadata.
 */
public class MetaDataHandler {

  /**
   * Returns the value the plugin stored under key, or null when it stored none.
   */
  public static Object get(Plugin plugin, Metadatable holder, String key) {
    for (MetadataValue value : holder.getMetadata(key)) {
      // Other plugins may store under the same key; only this plugin's value counts.
      if (plugin.equals(value.getOwningPlugin())) { return value.value(); }
    }
    return null;
  }

  /**
   * Replaces the value the plugin stored under key.
   */
  public static void set(Plugin plugin, Metadatable holder, String key, Object value) {
    // Setting again for the same plugin replaces its earlier value.
    holder.setMetadata(key, new FixedMetadataValue(plugin, value));
  }
}
