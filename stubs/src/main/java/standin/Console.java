// Stand-in Minecraft server (not the real one): loads the jars in plugins/, then reads console lines from standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;

/**
 * A console-driven test server: main builds a Server reporting the Bukkit version given after
 * --version (or a default), loads each .jar in ./plugins through its own URLClassLoader, and
 * enables each plug-in. It then reads UTF-8 lines from standard input and passes each to run until
 * stop or end of input, after which it disables every plug-in. In run, join adds a player and
 * fires PlayerJoinEvent, while quit, perm, give, click and drag take a player name second. Any
 * other first word is a player name, and the rest of the line is sent as that player's chat. A
 * RuntimeException on a line is printed, and reading continues.
 */
public class Console {
  private final Server server;

  public Console(Server server) {
    this.server = server;
  }

  /** Arguments: [--version BUKKIT_VERSION]; plug-ins come from ./plugins. */
  public static void main(String[] args) throws Exception {
    Server server = new Server(args.length > 1 && "--version".equals(args[0]) ? args[1] : "1.15.2-R0.1-SNAPSHOT", System.out);
    Console console = new Console(server);
    File folder = new File("plugins");
    File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
    for (File jar : null == jars ? new File[0] : jars) {
      console.enable(JavaPluginLoader.loadPlugin(server, new URLClassLoader(new URL[] { jar.toURI().toURL() }, Console.class.getClassLoader()), folder));
    }
    System.out.println("Done (Bukkit " + server.getBukkitVersion() + "); type join NAME, NAME TEXT, stop, ...");
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
    String line;
    while (null != (line = in.readLine()) && console.run(line)) { }
    console.stop();
  }

  public void enable(JavaPlugin plugin) {
    server.getOut().println("Enabling " + plugin.getName() + " on " + server.getBukkitVersion());
    server.getPluginManager().enablePlugin(plugin);
    server.getOut().println(plugin.getName() + (plugin.isEnabled() ? " is enabled" : " is disabled"));
  }

  public void stop() {
    for (Plugin plugin : server.getPluginManager().getPlugins()) { server.getPluginManager().disablePlugin(plugin); }
  }

  /** Runs one console line; false on stop. */
  public boolean run(String line) {
    String[] words = line.trim().split(" ");
    try {
      if ("stop".equals(words[0])) { return false; }
      if ("join".equals(words[0])) {
        Player player = new Player(words[1]);
        server.getPlayers().put(words[1], player);
        server.getPluginManager().callEvent(new PlayerJoinEvent(player, words[1] + " joined the game"));
        return true;
      }
      boolean action = words[0].matches("quit|perm|give|click|drag");
      Player player = server.getPlayers().get(words[action ? 1 : 0]);
      if (null == player) { throw new IllegalArgumentException("no player online by that name"); }
      switch (action ? words[0] : "chat") {
        case "quit":
          server.getPlayers().remove(words[1]);
          break;
        case "perm":
          player.addPermission(words[2]);
          break;
        case "give":
          give(player, words);
          break;
        case "click":
        case "drag":
          Inventory top = player.getOpenInventory();
          Inventory inventory = null != top && Integer.parseInt(words[2]) < top.getSize() ? top : player.getInventory();
          top = null != top ? top : player.getInventory();
          InventoryAction clickAction = InventoryAction.valueOf(words.length > 3 ? words[3] : "PICKUP_ALL");
          Event event = "click".equals(words[0]) ? new InventoryClickEvent(inventory, top, clickAction) : new InventoryDragEvent(top);
          server.getPluginManager().callEvent(event);
          server.getOut().println(words[0] + " in " + inventory.toString().split(":")[0] + (event.isCancelled() ? " cancelled" : " allowed"));
          break;
        default:
          server.chat(player, line.trim().substring(words[0].length()).trim());
      }
    } catch (RuntimeException e) {
      server.getOut().println("Cannot run '" + line + "': " + e);
    }
    return true;
  }

  /** give NAME MATERIAL [KEY:LEVEL] [name=TEXT] [lore=TEXT] [potion=TYPE] [ATTRIBUTE=AMOUNT@SLOT]; '_' stands for a space in TEXT. */
  private void give(Player player, String[] words) {
    ItemStack item = new ItemStack(Material.valueOf(words[2].toUpperCase()));
    ItemMeta meta = item.getItemMeta();
    for (int i = 3; i < words.length; i++) {
      String[] token = words[i].split("[:=@]");
      String text = token[token.length > 1 ? 1 : 0].replace('_', ' ');
      if (words[i].contains(":")) {
        for (Enchantment enchantment : Enchantment.values()) {
          if (enchantment.getKey().getKey().equals(token[0])) { item.addUnsafeEnchantment(enchantment, Integer.parseInt(token[1])); }
        }
      } else if ("name".equals(token[0])) {
        meta.setDisplayName(text);
      } else if ("lore".equals(token[0])) {
        if (!meta.hasLore()) { meta.setLore(new ArrayList<String>()); }
        meta.getLore().add(text);
      } else if ("potion".equals(token[0])) {
        ((PotionMeta) meta).setBasePotionData(new PotionData(PotionType.valueOf(token[1].toUpperCase())));
      } else {
        meta.addAttributeModifier(Attribute.valueOf(token[0]), new AttributeModifier(UUID.randomUUID(), token[0], Double.parseDouble(token[1]),
            AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.valueOf(token[2])));
      }
    }
    player.getInventory().setItemInMainHand(item);
  }
}
