package sh99.persistence.storage.resource;

/**
 * The YAML file, in the plugin's data folder, that a configuration lives in.
 */
public interface YmlResource {
  /**
   * Just the name, e.g. "chat.yml"; AbstractConfiguration joins it to the data folder.
   */
  public String fileName();
}
