/*
 * Checks startup and restart against the test server. With Vault, the plugin writes its three YAML
 * files and every command answers. Without Vault, it stays disabled with no executors. An edited
 * config.yml survives a restart unchanged, and the cooldown splits and counts down seconds.
 */
package me.core.facs;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

import org.junit.Test;

public class CoreTest extends PluginTest {
	private static final String[] COMMANDS = { "fcore", "ayuda", "potshop", "darkzone", "printer", "roam" };

	@Test
	public void enablesWithVaultWritingTheDefaultsAndServingEveryCommand() {
		assertTrue(pl.enabled);
		for (String name : new String[] { "config.yml", "messages.yml", "data.yml" })
			assertTrue(name, new File("plugins/FactionCore", name).exists());
		for (String c : COMMANDS)
			alice.performCommand(c);
		// A reply starting with '/' would be the server's usage line, which is sent when a command
		// has no executor or its executor returns false.
		assertFalse(alice.messages.stream().anyMatch(m -> m.startsWith("/")));
	}

	@Test
	public void disablesItselfWithoutVault() throws Exception {
		pl = load(false);
		assertFalse(pl.enabled);
		for (String c : COMMANDS)
			assertNull(c, server.getPluginCommand(c).getExecutor());
	}

	@Test
	public void configWritesTheDefaultsThenKeepsAnEditedFile() throws Exception {
		File file = new File("plugins/FactionCore/config.yml");
		assertTrue(new String(Files.readAllBytes(file.toPath())).contains("enderpearl: 15"));
		Files.write(file.toPath(), "cooldowns:\n  enderpearl: 3\n".getBytes());
		// shutdown disables the plugin and load builds a new server, so the edited file must come
		// through a disable and a fresh enable untouched.
		server.shutdown();
		pl = load(true);
		assertEquals(3, pl.settings.getConfig().getInt("cooldowns.enderpearl"));
		assertEquals("cooldowns:\n  enderpearl: 3\n", new String(Files.readAllBytes(file.toPath())));
	}

	@Test
	public void cooldownSplitsTheSecondsAndCountsDownEachSecond() {
		UUID id = alice.getUniqueId();
		// 90061 seconds is 86400 + 3600 + 60 + 1, that is 1 day, 1 hour, 1 minute and 1 second, so
		// the four parts read 1111.
		pl.cd.addPlayer(id, 90061);
		assertEquals("1111", "" + pl.cd.getDaysLeft(id) + pl.cd.getHoursLeft(id) + pl.cd.getMinutesLeft(id) + pl.cd.getSecondsLeft(id));
		pl.cd.runTimer(id);
		// 20 ticks make one second, so 90061 drops to 90060.
		server.tick(20);
		assertEquals(90060, (int) pl.cd.getTimeLeft(id));
	}
}
