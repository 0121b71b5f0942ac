/*
 * Drives the plugin's commands through the player alice and checks their effects on files,
 * messages, game modes and events. Covered are reload with and without permission, nocraft and the
 * craft blacklist, the help commands and their console usage, the printer's charging and its three
 * ways to end, and roam's return to the kept spot.
 */
package me.core.facs;

import static org.bukkit.GameMode.*;
import static org.bukkit.Material.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import com.massivecraft.factions.Faction;

import org.bukkit.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.junit.Test;

public class CommandTest extends PluginTest {
	@Test
	public void reloadReadsTheEditedFilesOnlyWithPermission() throws Exception {
		// Overwrites the file on disk, so only a real re-read during reload can yield 3.
		Files.write(new File("plugins/FactionCore/config.yml").toPath(), "cooldowns:\n  enderpearl: 3\n".getBytes());
		alice.performCommand("fcore reload");
		// The first attempt is made without factioncore.reload and must be refused.
		assertTrue(last(alice).contains("don't have perms"));
		alice.permissions.add("factioncore.reload");
		alice.performCommand("fcore reload");
		assertTrue(last(alice).contains("reloaded"));
		assertEquals(3, pl.settings.getConfig().getInt("cooldowns.enderpearl"));
	}

	@Test
	public void nocraftSavesTheHeldItemAndBlocksItsCrafting() {
		alice.permissions.add("factioncore.addcraft");
		alice.setItemInHand(item(DIAMOND_SWORD));
		alice.performCommand("fcore nocraft");
		// Loads the file from disk, so the item name must have been saved, not only set in memory.
		assertTrue(YamlConfiguration.loadConfiguration(new File("plugins/FactionCore/config.yml")).getStringList("antiitemcraft").contains("DIAMOND_SWORD"));
		assertTrue(cancelled(new CraftItemEvent(alice, item(DIAMOND_SWORD))));
	}

	@Test
	public void helpCommandsSendTheirLinesAndConsoleGetsTheUsage() {
		alice.performCommand("ayuda");
		alice.performCommand("darkzone");
		alice.performCommand("potshop");
		// Index 4 holding the darkzone header means four lines come before it, and index 0 is the
		// ayuda header.
		assertEquals(Arrays.asList("\u00A76--- Ayuda ---", "\u00A78--- Darkzone ---", "Unknown command. Type \"/help\" for help."), Arrays.asList(alice.messages.get(0), alice.messages.get(4), last(alice)));
		List<String> console = new ArrayList<>();
		// The console sender is a lambda that collects messages. Receiving only /ayuda means the
		// command refused a non-player and the server answered with the usage line.
		server.dispatchCommand(console::add, "ayuda");
		assertEquals(Arrays.asList("/ayuda"), console);
	}

	@Test
	public void listedItemsCannotBeCraftedWithoutBypass() {
		// ENDER_CHEST is expected in the default craft blacklist; a player without fcore.bypass is
		// refused and told noitemcraft.
		assertTrue(cancelled(new CraftItemEvent(alice, item(ENDER_CHEST))));
		assertEquals(message("noitemcraft"), last(alice));
		alice.permissions.add("fcore.bypass");
		assertFalse(cancelled(new CraftItemEvent(alice, item(ENDER_CHEST))));
	}

	@Test
	public void printerChargesEachPlacedBlockUntilTurnedOffQuitOrDisable() {
		// The later tally of 10.0 for two blocks implies a price of 5, so 12 covers exactly two
		// placements.
		pl.getEconomy().depositPlayer(alice, 12);
		alice.performCommand("printer");
		assertEquals(CREATIVE, alice.getGameMode());
		claim(new Faction("Other"), 16);
		// The placement in another faction's chunk is cancelled by the land rules first, so
		// onPlace, which ignores cancelled events, charges nothing.
		assertTrue(cancelled(new BlockPlaceEvent(block(16, 64), alice)));
		assertFalse(cancelled(new BlockPlaceEvent(block(0, 64), alice)));
		assertFalse(cancelled(new BlockPlaceEvent(block(0, 64), alice)));
		// The balance is now 2, which is below the price, so the third block is cancelled.
		assertTrue(cancelled(new BlockPlaceEvent(block(0, 64), alice)));
		assertEquals(message("printernomoney"), last(alice));
		alice.performCommand("printer");
		assertEquals(SURVIVAL, alice.getGameMode());
		// Two charged blocks give a tally of 10.0 in the printeroff message.
		assertEquals(message("printeroff").replace("%money%", "10.0"), last(alice));
		alice.performCommand("printer");
		// Quitting while in printer mode must bring survival back through the quit handler.
		server.quit(alice);
		assertEquals(SURVIVAL, alice.getGameMode());
		// Printer mode is turned on again after a rejoin, so disabling the plugin must end it as
		// well.
		server.join("alice").performCommand("printer");
		server.disablePlugin(pl);
		assertEquals(SURVIVAL, alice.getGameMode());
	}

	@Test
	public void roamEndsAtTheKeptSpot() {
		// x 99 is far from alice's start at x 0, so a return is visible in the x coordinate.
		Location away = block(99, 70).getLocation();
		// The first pass ends roam by command and the second by quitting; both must land back at x
		// 0 in survival.
		for (int i = 0; i < 2; i++) {
			alice.performCommand("roam");
			assertEquals(SPECTATOR, alice.getGameMode());
			// Read from disk, so the spot must already have been saved when roam starts.
			assertNotNull(YamlConfiguration.loadConfiguration(new File("plugins/FactionCore/data.yml")).get("roam." + alice.getUniqueId()));
			alice.teleport(away);
			if (i == 0)
				alice.performCommand("roam");
			else
				server.quit(alice);
			assertEquals(0, alice.getLocation().getX(), 0);
			assertEquals(SURVIVAL, alice.getGameMode());
		}
	}
}
