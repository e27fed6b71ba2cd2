// Stand-in for the Bukkit API (not the real server): something plug-ins can attach values to.
package org.bukkit.metadata;

import java.util.List;

import org.bukkit.plugin.Plugin;

public interface Metadatable {
  void setMetadata(String key, MetadataValue value);

  List<MetadataValue> getMetadata(String key);

  void removeMetadata(String key, Plugin owningPlugin);
}
