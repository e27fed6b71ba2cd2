// Stand-in for the Bukkit API (not the real server): values under dotted paths, sections as nested maps.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {
  protected Map<String, Object> root = new LinkedHashMap<String, Object>();

  public abstract void save(File file) throws IOException;

  public Object get(String path) {
    Object value = root;
    for (String part : path.split("\\.")) {
      if (!(value instanceof Map)) { return null; }
      // A section comes back as a plain Map here, while Bukkit returns a ConfigurationSection for
      // it.
      value = ((Map<?, ?>) value).get(part);
    }
    return value;
  }

  public boolean contains(String path) {
    return null != get(path);
  }

  /** A null value removes the path. */
  @SuppressWarnings("unchecked")
  public void set(String path, Object value) {
    String[] parts = path.split("\\.");
    Map<String, Object> section = root;
    for (int i = 0; i < parts.length - 1; i++) {
      Object child = section.get(parts[i]);
      if (!(child instanceof Map)) {
        if (null == value) { return; }
        child = new LinkedHashMap<String, Object>();
        section.put(parts[i], child);
      }
      section = (Map<String, Object>) child;
    }
    if (null == value) {
      section.remove(parts[parts.length - 1]);
    } else {
      section.put(parts[parts.length - 1], value);
    }
  }

  public boolean getBoolean(String path) {
    return Boolean.TRUE.equals(get(path));
  }

  public String getString(String path) {
    Object value = get(path);
    return null == value ? null : value.toString();
  }
}
