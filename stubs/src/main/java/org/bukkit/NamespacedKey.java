// Stand-in for the Bukkit API (not the real server): a key such as minecraft:sharpness.
package org.bukkit;

public final class NamespacedKey {
  private final String key;

  /**
   * The namespace is dropped; Bukkit keeps it and checks both parts.
   */
  public NamespacedKey(String namespace, String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }
}
