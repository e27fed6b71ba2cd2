package sh99.persistence.configuration;

/**
 * A YAML file that holds a configuration's keys.
 */
public interface Configuration {
  public boolean contains(String key);
  /**
   * Null when the key is absent.
   */
  public Object get(String key);
  /**
   * Saves the file.
   */
  public void set(String key, Object value);
}
