// Stand-in for the Bukkit API (not the real server): the chat colours the plug-in uses.
package org.bukkit;

public enum ChatColor {
  YELLOW('e'), WHITE('f');

  private final char code;

  ChatColor(char code) {
    this.code = code;
  }

  @Override
  public String toString() {
    return "\u00a7" + code;
  }
}
