// Stand-in for the Factions API.
package com.massivecraft.factions;

import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.Server;

public class Board {
	/**
	 * This stub keeps one board per server object; Factions keeps a single board.
	 */
	private static final Map<Server, Board> boards = new WeakHashMap<>();
	private final Map<FLocation, Faction> claims = new HashMap<>();

	public static Board getInstance() { return boards.computeIfAbsent(Bukkit.getServer(), s -> new Board()); }
	public Faction getFactionAt(FLocation location) { return claims.getOrDefault(location, Faction.WILDERNESS); }
	public void setFactionAt(Faction faction, FLocation location) { claims.put(location, faction); }
}
