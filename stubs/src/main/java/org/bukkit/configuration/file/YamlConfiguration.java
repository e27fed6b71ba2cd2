// Stand-in for the Bukkit API (not the real server): a FileConfiguration read from and written to YAML (UTF-8).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

  private static Yaml yaml() {
    DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    return new Yaml(options);
  }

  @Override
  public void save(File file) throws IOException {
    file.getParentFile().mkdirs();
    try (Writer writer = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
      yaml().dump(root, writer);
    }
  }

  public static YamlConfiguration loadConfiguration(File file) {
    YamlConfiguration config = new YamlConfiguration();
    if (!file.isFile()) { return config; }
    try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
      // Malformed YAML, or a top level that is not a map, throws from here, while Bukkit logs it
      // and returns an empty configuration.
      Map<String, Object> map = yaml().load(reader);
      config.root = null == map ? new LinkedHashMap<String, Object>() : map;
    } catch (IOException e) {
      e.printStackTrace();
    }
    return config;
  }
}
