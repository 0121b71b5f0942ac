/*
 * Cancels the block change of a falling-block entity when pl.isFallingBlock accepts its material
 * and pl.preventBreakOn accepts the block directly below, so sand resting on a torch does not
 * fall.
 */
package me.core.facs;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityChangeBlockEvent;

public class SandFallListener implements Listener {
	private Core pl;
	public SandFallListener(Core plugin){
		pl = plugin;
	}
	@EventHandler
	public void onSandFall(EntityChangeBlockEvent e){
		Location l = e.getBlock().getLocation();
		// The block below is read one y lower at the same x and z; for example, a change at y 65
		// checks y 64.
		if(e.getEntity().getType() == EntityType.FALLING_BLOCK && pl.isFallingBlock(e.getBlock().getType()) && pl.preventBreakOn(l.getWorld().getBlockAt(l.getBlockX(), l.getBlockY() - 1, l.getBlockZ()).getType())){
			e.setCancelled(true);
		}
	}
}
