/*
 * Starts ItemInChat on a ServerRun and checks enabling: the defaults a first start writes, edits
 * kept across restarts, disabling by chat.enabled, the inspector picked by server version, and the
 * SQL connection opened from config.yml.
 */
package sh99.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sh99.iteminchat.ServerRun;

public class EnableTest {
  /**
   * One enchantment and one attribute modifier, so the hover shows both an enchantment and a slot
   * heading.
   */
  private static final String LINK = "give alice DIAMOND_SWORD sharpness:1 GENERIC_ATTACK_DAMAGE=7@HAND";

  @Test
  public void firstStartWritesEveryDefault() throws Exception {
    ServerRun server = new ServerRun();
    assertTrue(server.run().contains("ItemInChat is enabled"));
    // Each of chat.yml, translation.yml and config.yml gets its defaults on the first start, item
    // and enchantment names included.
    assertEquals("[item]", server.get("chat.yml", "chat.item.identifier"));
    assertEquals(true, server.get("chat.yml", "chat.notfiy.enabled"));
    assertEquals("§cYou can not link air to the chat.", server.get("translation.yml", "translation.inspector.error.no_item_in_hands_to_link"));
    assertEquals(false, server.get("config.yml", "persistence.sql.enabled"));
    assertEquals("Diamond Sword", server.get("config.yml", "item.info.diamond_sword.name"));
    assertEquals(true, server.get("config.yml", "item.info.diamond_sword.linkable"));
    assertEquals("Fire Aspect", server.get("config.yml", "item.enchantments.fire_aspect"));
  }

  @Test
  public void editedValuesAreUsedAfterRestart() throws Exception {
    ServerRun server = new ServerRun();
    server.run();
    server.set("chat.yml", "chat.item.identifier", "[hand]").set("config.yml", "item.info.diamond_sword.name", "Blade");
    // The edited values are used: "[hand]" triggers the link, and the item is labelled Blade.
    assertTrue(server.run("join alice", LINK, "alice look [hand]").contains("[alice] <alice> look §7<§6Blade§7>§r"));
    // Edited values are kept, not overwritten with the defaults.
    assertEquals("[hand]", server.get("chat.yml", "chat.item.identifier"));

    server.set("chat.yml", "chat.enabled", false);
    // With chat.enabled false the plugin disables itself and "[hand]" stays plain text.
    String output = server.run("join alice", LINK, "alice look [hand]");
    assertTrue(output.contains("ItemInChat Plugin has been disabled by configuration."));
    assertTrue(output.contains("[alice] <alice> look [hand]"));
  }

  @Test
  public void versionPicksTheInspector() throws Exception {
    // 1.13 has no attribute modifiers in item meta; 1.13.1 and later show them.
    assertFalse(new ServerRun().runOn("1.13-R0.1-SNAPSHOT", "join alice", LINK, "alice [item]").contains("When in main hand"));
    assertTrue(new ServerRun().runOn("1.13.2-R0.1-SNAPSHOT", "join alice", LINK, "alice [item]").contains("When in main hand"));

    ServerRun server = new ServerRun();
    // No inspector exists for 1.16, so the link stays plain.
    String output = server.runOn("1.16.5-R0.1-SNAPSHOT", "join alice", LINK, "alice [item]");
    assertTrue(output.contains("Inspector is not defined for this api-version."));
    assertTrue(output.contains("[alice] <alice> [item]"));

    server.set("config.yml", "persistence.version.unsupported.allow", true);
    // With allow true, the default minor version 1.15 is used and the full hover comes back.
    output = server.runOn("1.16.5-R0.1-SNAPSHOT", "join alice", LINK, "alice [item]");
    assertTrue(output.contains("Diamond Sword | Sharpness 1 | When in main hand:"));
  }

  @Test
  public void sqlConnectionOpensWithTheConfiguredCredentials() throws Exception {
    ServerRun server = new ServerRun();
    server.run();
    // Needs a reachable SQL server at the sql.host system property, localhost by default, with
    // this database and user.
    server.set("config.yml", "persistence.sql.enabled", true)
        .set("config.yml", "persistence.sql.host", System.getProperty("sql.host", "localhost"))
        .set("config.yml", "persistence.sql.database", "iteminchat")
        .set("config.yml", "persistence.sql.user", "iteminchat")
        .set("config.yml", "persistence.sql.passwd", "item&chat");
    server.run();
    assertTrue(server.plugin.con.isValid(5));
    server.plugin.con.close();

    server.set("config.yml", "persistence.sql.passwd", "wrong");
    // A failed login prints nothing unless persistence.stacktrace is true; then the exception is
    // printed, the plugin still enables and con stays null.
    assertFalse(server.run().contains("Access denied"));
    server.set("config.yml", "persistence.stacktrace", true);
    String output = server.run();
    assertTrue(output.contains("java.sql.SQLException: Access denied") && output.contains("ItemInChat is enabled"));
    assertNull(server.plugin.con);
  }
}
