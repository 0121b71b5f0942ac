// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.InputStream;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;

public class JavaPlugin {
	public String name;
	public boolean enabled;

	public void onEnable() {}
	public void onDisable() {}
	public Server getServer() { return Bukkit.getServer(); }
	/**
	 * Plain Logger; Bukkit's PluginLogger prefixes each record with the plugin name.
	 */
	public Logger getLogger() { return Logger.getLogger(name); }
	public Command getCommand(String name) { return getServer().getPluginCommand(name); }
	public InputStream getResource(String filename) { return getClass().getClassLoader().getResourceAsStream(filename); }
}
