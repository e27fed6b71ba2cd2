/*
 * Checks tags in chat: a player's name or @everyone is highlighted, and sounds play only when a
 * sound type is set in chat.yml and the server version has that sound.
 */
package sh99.iteminchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NotifyTest {
	
	@Test
	public void tagsAreHighlightedWithoutSounds() throws Exception {
		String output=new ServerRun().run("join alice","join bob","alice hi bob","alice hello @everyone");
		// "bob" typed without an @ is still tagged, and the sender sees the highlight too.
		assertTrue(output.contains("[alice] <alice> hi §e@bob§f\n[bob] <alice> hi §e@bob§f\n"));
		assertTrue(output.contains("[bob] <alice> hello §e@everyone§f\n"));
		assertFalse(output.contains("hears"));
	}
	
	@Test
	public void soundsPlayWhenATypeIsSet() throws Exception {
		ServerRun server=new ServerRun();
		server.run();
		server.set("chat.yml", "chat.notify.tag.sound.type", "BLOCK_NOTE_BLOCK_PLING").set("chat.yml", "chat.notify.join.sound.type", "ENTITY_PLAYER_LEVELUP");
		server.run();
		assertEquals("[alice] hears ENTITY_PLAYER_LEVELUP\n", server.then("join alice"));
		// Each join plays to everyone online, a tag to the tagged player and @everyone to both;
		// the @everyone chat lines are cut out before comparing.
		assertEquals("[alice] hears ENTITY_PLAYER_LEVELUP\n[bob] hears ENTITY_PLAYER_LEVELUP\n[bob] hears BLOCK_NOTE_BLOCK_PLING\n"
				+"[alice] <alice> hi §e@bob§f\n[bob] <alice> hi §e@bob§f\n[alice] hears BLOCK_NOTE_BLOCK_PLING\n[bob] hears BLOCK_NOTE_BLOCK_PLING\n",
				server.then("join bob","alice hi bob","alice @everyone").replaceAll("\\[\\w+\\] <alice> §e@everyone§f\n", ""));
		
		// 1.9 to 1.13 have no such sounds: loadConfiguration turns them off.
		String output=server.runOn("1.12.2-R0.1-SNAPSHOT","join alice","join bob","alice hi bob");
		assertFalse(output.contains("hears"));
		// The highlight stays when the sounds are off.
		assertTrue(output.contains("[bob] <alice> hi §e@bob§f"));
	}
}
