/*
 * Runs the [inventory] link on a ServerRun: the chat line and click command another player gets,
 * the snapshot that command opens, and which clicks and drags in it are cancelled. The second test
 * sends the command where nothing can be opened and expects no output at all.
 */
package sh99.iteminchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sh99.iteminchat.Command.InventoryMirrorCommand;
import sh99.iteminchat.configuration.ChatConfiguration;

public class InventoryChatTest {
	
	@Test
	public void linkedInventoryOpensAsAReadOnlySnapshot() throws Exception {
		ServerRun server=new ServerRun();
		String output=server.run("join alice","join bob","give alice DIAMOND_SWORD","give alice BREAD","alice my [inventory]");
		assertTrue(output.contains("[bob] <alice> my §7<§6alice's Inventory§7>§r\n[bob]   click on '§7<§6alice's Inventory§7>§r': /inventorymirror "));
		String command=ServerRun.clickCommand(output);
		
		// Slots 0 and 1 are in the snapshot; slot 60 lands in the viewer's own Inventory, where a
		// plain click passes but a move to the other inventory is cancelled.
		assertEquals("[bob] opens alice's Inventory: 0=BREAD 1=DIAMOND_SWORD\nclick in alice's Inventory cancelled\n"
				+"drag in alice's Inventory cancelled\nclick in Inventory allowed\nclick in Inventory cancelled\n",
				server.then("bob "+command,"click bob 0","drag bob 0","click bob 60","click bob 60 MOVE_TO_OTHER_INVENTORY"));
		
		// A new link replaces the stored snapshot, so the same command now opens three items.
		server.then("give alice STONE","alice [inventory]");
		assertEquals("[bob] opens alice's Inventory: 0=STONE 1=DIAMOND_SWORD 2=BREAD\n", server.then("bob "+command));
	}
	
	@Test
	public void mirrorCommandIgnoresWhatItCanNotOpen() throws Exception {
		ServerRun server=new ServerRun();
		String command=ServerRun.clickCommand(server.run("join alice","join bob","give alice BREAD","alice [inventory]","join carol"));
		// No argument, and the uuid of a player who linked nothing, both open nothing and print
		// nothing.
		assertEquals("", server.then("bob /inventorymirror","carol /inventorymirror "+server.plugin.getServer().getPlayers().get("carol").getUniqueId()));
		ChatConfiguration chatConfig=(ChatConfiguration)server.plugin.getConfig(ChatConfiguration.class);
		// Returns true without messaging a non-player sender; any message fails the test.
		assertTrue(new InventoryMirrorCommand(server.plugin, chatConfig).onCommand(message -> { throw new AssertionError(message); }, null,
				"inventorymirror", new String[] {command.split(" ")[1]}));
		// Once alice quits, her link opens nothing.
		assertEquals("", server.then("quit alice","bob "+command));
		
		server.set("chat.yml", "chat.permission.required", true);
		// Only bob has iteminchat.send, so alice's link is refused and her uuid opens nothing.
		String output=server.run("join alice","join bob","give alice BREAD","perm bob iteminchat.send","alice [inventory]");
		assertTrue(output.contains("[alice] §cYou are not authorized to link items in the chat.\n"));
		String uuid=server.plugin.getServer().getPlayers().get("alice").getUniqueId().toString();
		assertEquals("", server.then("bob /inventorymirror "+uuid));
	}
}
