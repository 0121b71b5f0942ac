/*
 * Gives the tests a shared setup and one-line helpers. Blocks sit at z 0 of the world named world.
 * claim and member write into the Factions board and the player registry kept for the current
 * server. cancelled fires an event through every listener and reports its cancel flag.
 */
package me.core.facs;

import java.io.File;

import com.massivecraft.factions.*;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;

// Each test: a fresh server and plugin folder, the plugin loaded by its plugin.yml, alice online.
public abstract class PluginTest {
	protected Server server;
	protected Core pl;
	protected Player alice;

	@Before
	public void start() throws Exception {
		// The plugin folder is shared by all tests, so deleting the files makes each test start
		// from the plugin's defaults.
		for (String name : new String[] { "config.yml", "messages.yml", "data.yml" })
			new File("plugins/FactionCore", name).delete();
		pl = load(true);
		alice = server.join("alice");
	}

	protected Core load(boolean vault) throws Exception {
		server = new Server(vault);
		// The compiled plugin and its plugin.yml are loaded from the folder named classes.
		return (Core) server.loadPlugin(new File("classes"));
	}

	protected Block block(int x, int y) {
		return server.getWorld("world").getBlockAt(x, y, 0);
	}

	protected Location claim(Faction faction, int x) {
		// The claim covers the whole chunk of that block: x 16 claims chunk 1 (x 16 to 31), so x 0
		// stays in chunk 0.
		Board.getInstance().setFactionAt(faction, new FLocation(block(x, 64).getLocation()));
		return block(x, 64).getLocation();
	}

	protected Faction member(Player p, String tag) {
		Faction faction = new Faction(tag);
		FPlayers.getInstance().getByPlayer(p).setFaction(faction);
		return faction;
	}

	protected String message(String key) {
		return ChatColor.translateAlternateColorCodes('&', pl.messages.getConfig().getString(key));
	}

	protected String last(Player p) {
		// This throws if p has not received any message yet.
		return p.messages.get(p.messages.size() - 1);
	}

	protected ItemStack item(Material type) {
		return new ItemStack(type);
	}

	protected boolean cancelled(Event e) {
		// Every listener has run before the flag is read.
		server.callEvent(e);
		return e.isCancelled();
	}
}
