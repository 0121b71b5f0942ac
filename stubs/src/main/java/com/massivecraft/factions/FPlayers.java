// Stand-in for the Factions API.
package com.massivecraft.factions;

import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;

public class FPlayers {
	private static final Map<Server, FPlayers> sets = new WeakHashMap<>();
	private final Map<UUID, FPlayer> players = new HashMap<>();

	/**
	 * Kept per server, unlike Factions' one static instance.
	 */
	public static FPlayers getInstance() { return sets.computeIfAbsent(Bukkit.getServer(), s -> new FPlayers()); }
	public FPlayer getByPlayer(Player player) { return players.computeIfAbsent(player.getUniqueId(), id -> new FPlayer()); }
}
