// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final UUID uuid;
	private ItemStack itemInHand = new ItemStack(Material.AIR);
	private GameMode gameMode = GameMode.SURVIVAL;
	public final Set<String> permissions = new HashSet<>();
	public final List<String> messages = new ArrayList<>();

	public Player(String name) {
		super(EntityType.PLAYER, new Location(Bukkit.getWorld("world"), 0, 64, 0));
		this.name = name;
		uuid = UUID.nameUUIDFromBytes(name.getBytes());
	}

	public UUID getUniqueId() { return uuid; }
	/**
	 * Only names added to permissions count; Bukkit also applies op status and permission
	 * defaults.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public ItemStack getItemInHand() { return itemInHand; }
	public void setItemInHand(ItemStack item) { itemInHand = item; }
	public GameMode getGameMode() { return gameMode; }
	public void setGameMode(GameMode mode) { gameMode = mode; }

	/**
	 * Kept in messages as sent; the printed copy drops colour codes.
	 */
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message.replaceAll("\u00A7.", ""));
		messages.add(message);
	}

	public boolean teleport(Location to) {
		PlayerTeleportEvent event = new PlayerTeleportEvent(this, to);
		Bukkit.getServer().callEvent(event);
		if (!event.isCancelled())
			location = to;
		return !event.isCancelled();
	}

	public boolean performCommand(String command) {
		System.out.println(name + " issued server command: /" + command);
		return Bukkit.getServer().dispatchCommand(this, command);
	}
}
