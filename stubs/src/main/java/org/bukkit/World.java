// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;

public class World {
	private final String name;
	private final Map<String, Block> blocks = new HashMap<>();
	private final WorldBorder border = new WorldBorder(new Location(this, 0, 0, 0));

	public World(String name) { this.name = name; }
	public String getName() { return name; }
	public WorldBorder getWorldBorder() { return border; }

	public Block getBlockAt(int x, int y, int z) {
		// Unset blocks are AIR here, and no terrain exists.
		return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new Block(new Location(this, x, y, z)));
	}
}
