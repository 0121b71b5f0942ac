/*
 * Toggles a spectator roam mode. The command writes the player's position to the data file and
 * switches them to spectator. A second command, or quitting, calls stopRoam, which teleports the
 * player back to that position, deletes the entry and sets survival. pl.roam records who is
 * roaming and the data file records where each started; stopRoam is reached only for members of
 * pl.roam and reads their entry.
 */
package me.core.facs;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class FreecamRoam implements CommandExecutor, Listener {
	private Core pl;
	public FreecamRoam(Core plugin){
		pl = plugin;
	}
	public String cmdRoam = "roam";

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(!(sender instanceof Player)){
			// For a console sender, false makes Bukkit reply with the command's usage.
			return false;
		}
		Player p = (Player)sender;
		if(pl.roam.contains(p.getUniqueId())){
			stopRoam(p);
			return true;
		}
		Location l = p.getLocation();
		// Stored as world;x;y;z, for example world;0.5;64.0;-3.25, which stopRoam splits back on
		// ';'. Yaw and pitch are not kept.
		pl.data.getConfig().set("roam." + p.getUniqueId(), l.getWorld().getName() + ";" + l.getX() + ";" + l.getY() + ";" + l.getZ());
		// Saved at once, so the start spot is in the data file on disk for the whole time the
		// player is roaming.
		pl.data.saveConfig();
		pl.roam.add(p.getUniqueId());
		p.setGameMode(GameMode.SPECTATOR);
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.messages.getConfig().getString("roamon")));
		return true;
	}
	// LOWEST, so the player is back at the stored spot before the other quit handlers read it.
	@EventHandler(priority = EventPriority.LOWEST)
	public void onQuit(PlayerQuitEvent e){
		if(pl.roam.contains(e.getPlayer().getUniqueId())){
			stopRoam(e.getPlayer());
		}
	}
	public void stopRoam(Player p){
		// Depends on the entry written by onCommand, so it must only run for a player who started
		// roaming.
		String[] spot = pl.data.getConfig().getString("roam." + p.getUniqueId()).split(";");
		p.teleport(new Location(Bukkit.getWorld(spot[0]), Double.parseDouble(spot[1]), Double.parseDouble(spot[2]), Double.parseDouble(spot[3])));
		// Setting null removes the key, so the next roam writes a fresh spot.
		pl.data.getConfig().set("roam." + p.getUniqueId(), null);
		pl.data.saveConfig();
		pl.roam.remove(p.getUniqueId());
		p.setGameMode(GameMode.SURVIVAL);
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.messages.getConfig().getString("roamoff")));
	}
}
