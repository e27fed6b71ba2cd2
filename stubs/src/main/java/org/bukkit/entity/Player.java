// Stand-in for the Bukkit API (not the real server): a player on the console; what reaches it is printed as "[NAME] ...".
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.metadata.Metadatable;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public class Player implements CommandSender, Metadatable, InventoryHolder {
  private final String name;
  /**
   * This stub makes a new random id for each instance, while a real player keeps the same UUID
   * across sessions.
   */
  private final UUID uniqueId = UUID.randomUUID();
  private final Set<String> permissions = new HashSet<String>();
  private final PlayerInventory inventory = new PlayerInventory(this);
  private final Map<String, List<MetadataValue>> metadata = new HashMap<String, List<MetadataValue>>();
  private final Location location = new Location();
  private Inventory openInventory;

  public Player(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public String getDisplayName() {
    return name;
  }

  public UUID getUniqueId() {
    return uniqueId;
  }

  public void addPermission(String permission) {
    permissions.add(permission);
  }

  public boolean hasPermission(String permission) {
    // Only permissions added here count, while in Bukkit operator status and the defaults that
    // plug-ins declare also grant them.
    return permissions.contains(permission);
  }

  @Override
  public void sendMessage(String message) {
    Bukkit.getServer().getOut().println("[" + name + "] " + message.replace("\n", "\n[" + name + "]   "));
  }

  public Spigot spigot() {
    return new Spigot();
  }

  /** Prints the components' text, then each hover text and click command once where it starts. */
  public class Spigot {
    public void sendMessage(BaseComponent... components) {
      StringBuilder line = new StringBuilder(BaseComponent.toPlainText(components));
      HoverEvent hover = null;
      ClickEvent click = null;
      for (BaseComponent component : components) {
        if (null != component.getHoverEvent() && hover != component.getHoverEvent()) {
          hover = component.getHoverEvent();
          line.append("\nhover on '" + component.toPlainText() + "': " + BaseComponent.toPlainText(hover.getValue()).replace("\n", " | "));
        }
        if (null != component.getClickEvent() && click != component.getClickEvent()) {
          click = component.getClickEvent();
          line.append("\nclick on '" + component.toPlainText() + "': " + click.getValue());
        }
      }
      Player.this.sendMessage(line.toString());
    }
  }

  @Override
  public PlayerInventory getInventory() {
    return inventory;
  }

  public void openInventory(Inventory inventory) {
    openInventory = inventory;
    sendMessage("opens " + inventory);
  }

  /**
   * This stub returns the last inventory opened, or null, while Bukkit returns an InventoryView,
   * which shows the player's own inventory when nothing is open.
   */
  public Inventory getOpenInventory() {
    return openInventory;
  }

  /**
   * This does nothing here, while Bukkit resends the inventory to the client.
   */
  public void updateInventory() {
  }

  public Location getLocation() {
    return location;
  }

  public void playSound(Location location, Sound sound, float volume, float pitch) {
    sendMessage("hears " + sound);
  }

  @Override
  public void setMetadata(String key, MetadataValue value) {
    removeMetadata(key, value.getOwningPlugin());
    if (!metadata.containsKey(key)) { metadata.put(key, new ArrayList<MetadataValue>()); }
    metadata.get(key).add(value);
  }

  @Override
  public List<MetadataValue> getMetadata(String key) {
    return metadata.containsKey(key) ? new ArrayList<MetadataValue>(metadata.get(key)) : new ArrayList<MetadataValue>();
  }

  @Override
  public void removeMetadata(String key, Plugin owningPlugin) {
    if (metadata.containsKey(key)) { metadata.get(key).removeIf(value -> value.getOwningPlugin() == owningPlugin); }
  }
}
