/*
 * Fires events at the plugin's listeners through the test server and checks each outcome. Covered
 * are block changes by land owner, spawners kept out of the vault, bottle recycling, golden apple
 * and pearl cooldowns, mob drops, logout tagging in other factions' land, the teleport border and
 * falling sand.
 */
package me.core.facs;

import static org.bukkit.Material.*;
import static org.bukkit.entity.EntityType.*;
import static org.junit.Assert.*;

import java.util.*;

import com.massivecraft.factions.Faction;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.junit.Test;

public class ListenerTest extends PluginTest {
	/**
	 * Only the x of l is used, with y fixed at 64 and z at 0. The result is true only if both
	 * breaking and placing the block there go uncancelled.
	 */
	private boolean breaks(Location l, Material type) {
		block(l.getBlockX(), 64).setType(type);
		return !cancelled(new BlockBreakEvent(block(l.getBlockX(), 64), alice)) && !cancelled(new BlockPlaceEvent(block(l.getBlockX(), 64), alice));
	}

	/**
	 * Durability 1 makes the enchanted golden apple, which has the cooldown; the plain apple with
	 * durability 0 is checked separately.
	 */
	private ItemStack apple() {
		ItemStack item = item(GOLDEN_APPLE);
		item.setDurability((short) 1);
		return item;
	}

	@Test
	public void blocksChangeOnlyInOwnLandAndTheWilderness() {
		// Another faction's chunk refuses the change, while alice's own faction's chunk and the
		// unclaimed x 40 allow it.
		assertFalse(breaks(claim(new Faction("Other"), 16), STONE));
		assertTrue(breaks(claim(member(alice, "Own"), 0), STONE));
		assertTrue(breaks(block(40, 64).getLocation(), STONE));
		// A spawner is refused even in the wilderness, where stone was allowed, and alice is told
		// denyminespawners.
		assertFalse(breaks(block(40, 64).getLocation(), MOB_SPAWNER));
		assertEquals(message("denyminespawners"), last(alice));
	}

	@Test
	public void spawnersStayOutOfTheVault() {
		// The listener is expected to recognize the vault by this exact title.
		Inventory vault = new Inventory("\u00A75\u00A7lPlayerVault");
		assertTrue(cancelled(new InventoryClickEvent(alice, vault, item(MOB_SPAWNER))));
		assertEquals(message("storespawner"), last(alice));
		// Here the spawner sits only on the cursor with no clicked item, as when it is put into a
		// slot.
		InventoryClickEvent outside = new InventoryClickEvent(alice, vault, null);
		outside.cursor = item(MOB_SPAWNER);
		new FactionSettings(pl).onInvClick(outside);
		assertTrue(outside.isCancelled());
		// An inventory with any other title, here Chest, is left alone.
		assertFalse(cancelled(new InventoryClickEvent(alice, new Inventory("Chest"), item(MOB_SPAWNER))));
	}

	@Test
	public void drunkPotionLeavesTheHandEmptyOneTickLater() {
		alice.permissions.add("fcore.bottlerecycle");
		alice.setItemInHand(item(POTION));
		// The hand still holds the potion right after the event, so it is emptied by a task
		// scheduled for one tick later.
		server.callEvent(new PlayerItemConsumeEvent(alice, item(POTION)));
		assertEquals(POTION, alice.getItemInHand().getType());
		server.tick(1);
		assertEquals(AIR, alice.getItemInHand().getType());
		assertEquals(message("bottlerecycle"), last(alice));
	}

	@Test
	public void enchantedAppleWaitsForItsCooldown() {
		// The first eat passes and starts the cooldown, with gapplecooldownadded.
		assertFalse(cancelled(new PlayerItemConsumeEvent(alice, apple())));
		assertEquals(message("gapplecooldownadded"), last(alice));
		// A second eat within the cooldown is refused, and the message shows 120 seconds left.
		assertTrue(cancelled(new PlayerItemConsumeEvent(alice, apple())));
		assertTrue(last(alice).contains("120"));
		assertFalse(cancelled(new PlayerItemConsumeEvent(alice, item(GOLDEN_APPLE))));
		// After 120 seconds' worth of ticks the cooldown is over, so the apple passes again.
		server.tick(120 * 20);
		assertFalse(cancelled(new PlayerItemConsumeEvent(alice, apple())));
	}

	@Test
	public void pearlWaitsForItsCooldownAndSpongesStayOutOfOtherLand() {
		// Using a pearl starts a cooldown that 15 seconds of ticks later no longer blocks.
		assertFalse(cancelled(new PlayerInteractEvent(alice, item(ENDER_PEARL))));
		assertEquals(message("pearlcooldownadded"), last(alice));
		assertTrue(cancelled(new PlayerInteractEvent(alice, item(ENDER_PEARL))));
		server.tick(15 * 20);
		assertFalse(cancelled(new PlayerInteractEvent(alice, item(ENDER_PEARL))));
		// Sponge use passes in the wilderness at the start spot.
		assertFalse(cancelled(new PlayerInteractEvent(alice, item(SPONGE))));
		alice.teleport(claim(new Faction("Other"), 16));
		// Standing in another faction's chunk makes the same sponge use refused.
		assertTrue(cancelled(new PlayerInteractEvent(alice, item(SPONGE))));
	}

	@Test
	public void mobDropsFollowTheSettings() {
		EntityType[] mobs = { CREEPER, VILLAGER, IRON_GOLEM, SILVERFISH };
		Material[] drops = { TNT, EMERALD, IRON_INGOT, EMERALD_BLOCK };
		for (int i = 0; i < mobs.length; i++) {
			// Each death starts with a rose and an iron ingot, and the settings must leave exactly
			// one drop chosen for that mob.
			EntityDeathEvent e = new EntityDeathEvent(new Entity(mobs[i], null), new ArrayList<>(Arrays.asList(item(RED_ROSE), item(IRON_INGOT))));
			server.callEvent(e);
			assertEquals(1, e.getDrops().size());
			assertEquals(drops[i], e.getDrops().get(0).getType());
		}
	}

	@Test
	public void loggingOutInOtherLandTagsAndAnExpiredTagSendsToSpawn() {
		// Quitting in the wilderness sets no logout tag.
		server.quit(alice);
		assertFalse(pl.faclogout.containsPlayer(alice.getUniqueId()));
		Location theirs = claim(new Faction("Other"), 16);
		server.join("alice").teleport(theirs);
		server.quit(alice);
		// Quitting inside another faction's chunk tags alice for 30 seconds.
		assertEquals(30, (int) pl.faclogout.getTimeLeft(alice.getUniqueId()));
		server.join("alice");
		// Rejoining while the tag still runs leaves her where she quit, at x 16.
		assertEquals(16, alice.getLocation().getX(), 0);
		server.quit(alice);
		// The tag expires while she is offline, so the next join puts her in the factions world at
		// y 78 with a message.
		server.tick(30 * 20);
		server.join("alice");
		assertEquals(server.getWorld("factions"), alice.getLocation().getWorld());
		assertEquals(78, alice.getLocation().getY(), 0);
		assertEquals("\u00A7cNo puedes desconectarte en enemy :(", last(alice));
		alice.teleport(claim(member(alice, "Own"), 0));
		server.quit(alice);
		// Quitting in her own faction's land sets no tag.
		assertFalse(pl.faclogout.containsPlayer(alice.getUniqueId()));
	}

	@Test
	public void teleportsStayInsideTheBorder() {
		// A size of 100 around the origin gives a half of 50, so x 60 is outside and x -40 inside.
		server.getWorld("world").getWorldBorder().setSize(100);
		assertFalse(alice.teleport(block(60, 64).getLocation()));
		assertTrue(alice.teleport(block(-40, 64).getLocation()));
	}

	@Test
	public void fallingSandStaysStackedOnTorches() {
		// Sand at y 65 over a torch at y 64 must not fall; over stone it may.
		block(0, 65).setType(SAND);
		block(0, 64).setType(TORCH);
		assertTrue(cancelled(new EntityChangeBlockEvent(new Entity(FALLING_BLOCK, null), block(0, 65))));
		block(0, 64).setType(STONE);
		assertFalse(cancelled(new EntityChangeBlockEvent(new Entity(FALLING_BLOCK, null), block(0, 65))));
	}
}
