// Stand-in for the Factions API.
package com.massivecraft.factions;

import org.bukkit.Location;

public class FLocation {
	private final String chunk;

	public FLocation(Location location) {
		chunk = location.getWorld().getName() + "," + (location.getBlockX() >> 4) + "," + (location.getBlockZ() >> 4);
	}

	public boolean equals(Object o) { return o instanceof FLocation && chunk.equals(((FLocation) o).chunk); }
	public int hashCode() { return chunk.hashCode(); }
}
