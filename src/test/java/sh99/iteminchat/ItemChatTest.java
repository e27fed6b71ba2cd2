/*
 * Checks the [item] link: the chat line other players see, the hover text the Inspector builds,
 * and the cases where the link is refused and the message goes out unchanged. Whitelist, secure
 * mode and a 1.12.2 server each start with chat.yml or config.yml edited first.
 */
package sh99.iteminchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class ItemChatTest {
	/**
	 * A sword with Sharpness 3, the lore "A fine blade" (underscores become spaces) and 7 attack
	 * damage in the main hand.
	 */
	private static final String SWORD="give alice DIAMOND_SWORD sharpness:3 lore=A_fine_blade GENERIC_ATTACK_DAMAGE=7@HAND";
	private static final String LINKED="[bob] <alice> look §7<§6Diamond Sword§7>§r here";
	
	@Test
	public void heldItemIsLinkedWithItsHoverText() throws Exception {
		String output=new ServerRun().run("join alice","join bob",SWORD,"alice look [item] here");
		assertTrue(output.contains(LINKED));
		String hover=output.substring(output.indexOf("[bob]   hover on"));
		hover=hover.substring(hover.indexOf("': ")+3, hover.indexOf('\n'));
		// Hover parts are joined with " | " in the order name, enchantments, lore, then slot
		// heading and modifier.
		assertEquals(Arrays.asList("Diamond Sword","Sharpness 3","A fine blade","When in main hand:","+7.0 Generic Attack Damage"),
				Arrays.asList(hover.split(" \\| ")));
		
		output=new ServerRun().run("join alice","join bob","give alice POTION potion=STRENGTH name=Brew","alice [item]");
		// The display name Brew replaces the material name, and the STRENGTH base potion shows as
		// "Strength".
		assertTrue(output.contains("[bob] <alice> §7<§6Brew§7>§r \n[bob]   hover on '§7<§6Brew§7>§r ': Brew | Strength\n"));
	}
	
	@Test
	public void refusedLinksGoOutAsPlainChat() throws Exception {
		String output=new ServerRun().run("join alice","join bob","alice look [item] here");
		assertTrue(output.contains("[alice] §cYou can not link air to the chat."));
		// Alice holds nothing, so her message reaches bob unchanged.
		assertTrue(output.contains("[bob] <alice> look [item] here"));
		
		ServerRun server=new ServerRun();
		// A first start writes chat.yml before set edits it.
		server.run();
		server.set("chat.yml", "chat.permission.required", true);
		output=server.run("join alice","join bob",SWORD,"alice look [item] here","perm alice iteminchat.send","alice look [item] here");
		// Refused while alice lacks iteminchat.send; after perm the same line is linked.
		assertTrue(output.contains("[alice] §cYou are not authorized to link items in the chat.\n[alice] <alice> look [item] here"));
		assertTrue(output.contains(LINKED));
	}
	
	@Test
	public void whitelistRefusesUnlinkableItemsUnlessExcluded() throws Exception {
		ServerRun server=new ServerRun();
		server.run();
		// With the whitelist on, an item whose linkable is false is refused, while BREAD keeps its
		// default true and links.
		server.set("chat.yml", "chat.item.whitelist.enabled", true).set("config.yml", "item.info.diamond_sword.linkable", false);
		String output=server.run("join alice","join bob",SWORD,"alice look [item] here","give alice BREAD","alice [item]");
		assertTrue(output.contains("[alice] §cCan not link a blacklisted item."));
		assertTrue(output.contains("[bob] <alice> look [item] here"));
		assertTrue(output.contains("[bob] <alice> §7<§6Bread§7>§r"));
		
		// The exclude list lets DIAMOND_SWORD through although linkable is still false.
		server.set("chat.yml", "chat.item.whitelist.exclude", Arrays.asList("DIAMOND_SWORD"));
		assertTrue(server.run("join alice","join bob",SWORD,"alice look [item] here").contains(LINKED));
	}
	
	@Test
	public void secureModeSendsOnlyTheLink() throws Exception {
		ServerRun server=new ServerRun();
		server.run();
		server.set("chat.yml", "chat.secure.mode", true);
		// Secure mode sends bob only the link line, without alice's text.
		assertTrue(server.run("join alice","join bob",SWORD,"alice look [item] here").contains("[bob] alice §9linked item: §7<§6Diamond Sword§7>§r\n"));
	}
	
	@Test
	public void before113EnchantmentsAreNamedByTheirOldNames() throws Exception {
		ServerRun server=new ServerRun();
		String output=server.runOn("1.12.2-R0.1-SNAPSHOT","join alice","join bob",SWORD,"alice look [item] here");
		// Before 1.13 the key is getName(), here DAMAGE_ALL, written with "Damage All"; the hover
		// has no modifier block.
		assertEquals("Damage All", server.get("config.yml", "item.enchantments.DAMAGE_ALL"));
		assertTrue(output.contains("': Diamond Sword | Damage All 3 | A fine blade\n"));
	}
}
