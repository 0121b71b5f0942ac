// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public class Bukkit {
	static Server server;

	public static Server getServer() { return server; }
	/**
	 * The server itself doubles as the plugin manager here.
	 */
	public static Server getPluginManager() { return server; }
	public static World getWorld(String name) { return server.getWorld(name); }
	public static Collection<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
}
