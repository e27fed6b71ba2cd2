/*
 * Holds the chat options as private fields with default values, each exposed through a public
 * getter and setter. PersistenceJavaPlugin.initialiseConfigs builds a YAML key from each getter's
 * name and writes the field's default under it when the key is absent. It then passes the stored
 * value back in through the setter named set plus the same suffix. For example, getItemFormat maps
 * to key chat.item.format and is filled through setItemFormat. Renaming a getter therefore moves
 * the key, and a setter whose suffix differs from its getter's never receives the stored value.
 */
package sh99.iteminchat.configuration;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

import sh99.persistence.configuration.AbstractConfiguration;
import sh99.persistence.configuration.Configuration;
import sh99.persistence.storage.resource.YmlResource;

/**
 * The simple class name, lowercased with "configuration" removed, gives the key prefix "chat" for
 * every option below.
 */
public class ChatConfiguration extends AbstractConfiguration implements Configuration {

  /**
   * Options
   */
  private boolean enabled = true;
  private boolean secureMode = false;

  /**
   * Stored under chat.notfiy.enabled, because the key is spelled exactly as the getter
   * isNotfiyEnabled is.
   */
  private boolean notfiyEnabled = true;
  private boolean notifyTagSoundEnabled = true;
  /**
   * Starts as null, so the default written under chat.notify.tag.sound.type is null until a value
   * is configured.
   */
  private String notifyTagSoundType = null;
  private boolean notifyJoinSoundEnabled = true;
  private String notifyJoinSoundType = null;
  private String notifyTagEveryone = "everyone";

  private boolean permissionRequired = false;

  private String itemIdentifier = "[item]";
  /**
   * The § sequences are Minecraft color codes, and %s is the placeholder the formatted text is
   * inserted into; the key is chat.item.format.
   */
  private String itemFormat = "§7<§6%s§7>§r";

  private boolean itemWhitelistEnabled = false;
  /**
   * Starts empty; the key is chat.item.whitelist.exclude.
   */
  private List<String> itemWhitelistExclude = new ArrayList<String>();
  
  /**
   * Stored under chat.inventoy.identifier, matching the getter's spelling, and loaded through
   * setInventoyIdentifier.
   */
  private String inventoyIdentifier = "[inventory]";
  private String inventoryFormat = "§7<§6%s's Inventory§7>§r";
  
  public ChatConfiguration(YmlResource ymlResource, Plugin plugin) {
    super(ymlResource, plugin);
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
  
  public boolean isSecureMode() {
    return secureMode;
  }
  
  public void setSecureMode(boolean secureMode) {
    this.secureMode = secureMode;
  }

  public boolean isNotfiyEnabled() {
    return notfiyEnabled;
  }

  public void setNotfiyEnabled(boolean notfiyEnabled) {
    this.notfiyEnabled = notfiyEnabled;
  }

  public boolean isNotifyTagSoundEnabled() {
    return notifyTagSoundEnabled;
  }

  public void setNotifyTagSoundEnabled(boolean notifyTagSoundEnabled) {
    this.notifyTagSoundEnabled = notifyTagSoundEnabled;
  }

  public String getNotifyTagSoundType() {
    return notifyTagSoundType;
  }
  
  public void setNotifyTagSoundType(String notifyTagSound) {
    this.notifyTagSoundType = notifyTagSound;
  }
  
  public boolean isNotifyJoinSoundEnabled() {
    return notifyJoinSoundEnabled;
  }
  
  public void setNotifyJoinSoundEnabled(boolean notifyJoinSoundEnabled) {
    this.notifyJoinSoundEnabled = notifyJoinSoundEnabled;
  }

  public String getNotifyJoinSoundType() {
    return notifyJoinSoundType;
  }
  
  public void setNotifyJoinSoundType(String notifyJoinSoundType) {
    this.notifyJoinSoundType = notifyJoinSoundType;
  }
  
  public String getNotifyTagEveryone() {
    return notifyTagEveryone;
  }

  public void setNotifyTagEveryone(String notifyTagEveryone) {
    this.notifyTagEveryone = notifyTagEveryone;
  }

  public boolean isPermissionRequired() {
    return permissionRequired;
  }

  public void setPermissionRequired(boolean permissionRequired) {
    this.permissionRequired = permissionRequired;
  }

  public String getItemIdentifier() {
    return itemIdentifier;
  }

  public void setItemIdentifier(String itemIdentifier) {
    this.itemIdentifier = itemIdentifier;
  }

  public String getItemFormat() {
    return itemFormat;
  }

  public void setItemFormat(String itemFormat) {
    this.itemFormat = itemFormat;
  }

  public boolean isItemWhitelistEnabled() {
    return itemWhitelistEnabled;
  }

  public void setItemWhitelistEnabled(boolean itemWhitelistEnabled) {
    this.itemWhitelistEnabled = itemWhitelistEnabled;
  }

  /**
   * Returns the field's own list, so changes made through the returned reference change this
   * configuration.
   */
  public List<String> getItemWhitelistExclude() {
    return itemWhitelistExclude;
  }

  public void setItemWhitelistExclude(List<String> itemWhitelistExclude) {
    this.itemWhitelistExclude = itemWhitelistExclude;
  }  

  public String getInventoyIdentifier() {
    return inventoyIdentifier;
  }

  public void setInventoyIdentifier(String inventoyIdentifier) {
    this.inventoyIdentifier = inventoyIdentifier;
  }
  
  public String getInventoryFormat() {
    return inventoryFormat;
  }

  public void setInventoryFormat(String inventoryFormat) {
    this.inventoryFormat = inventoryFormat;
  }
}
