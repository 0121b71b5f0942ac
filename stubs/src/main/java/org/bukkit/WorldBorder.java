// Stand-in for the Bukkit API.
package org.bukkit;

public class WorldBorder {
	/**
	 * The center stays at the origin, as this stub has no setCenter.
	 */
	private final Location center;
	private double size = 6.0E7;

	WorldBorder(Location center) { this.center = center; }
	public Location getCenter() { return center; }
	public double getSize() { return size; }
	public void setSize(double size) { this.size = size; }
}
