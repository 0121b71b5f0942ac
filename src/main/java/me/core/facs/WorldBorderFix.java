/*
 * Cancels any player teleport whose target is outside the target world's square border. It
 * compares the x and z distances from the border center with half the border size.
 */
package me.core.facs;

import org.bukkit.Location;
import org.bukkit.WorldBorder;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

public class WorldBorderFix implements Listener {
	private Core pl;
	public WorldBorderFix(Core plugin){
		pl = plugin;
	}
	@EventHandler
	public void onTeleport(PlayerTeleportEvent e){
		Location to = e.getTo();
		WorldBorder border = to.getWorld().getWorldBorder();
		double half = border.getSize() / 2;
		// A size of 100 centered on 0 gives a half of 50: x 60 is refused, while x -40, or exactly
		// 50, passes.
		if(Math.abs(to.getX() - border.getCenter().getX()) > half || Math.abs(to.getZ() - border.getCenter().getZ()) > half){
			e.setCancelled(true);
		}
	}
}
