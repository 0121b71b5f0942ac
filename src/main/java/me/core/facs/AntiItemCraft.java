/*
 * Cancels crafting of any result whose material name is on the settings list antiitemcraft, unless
 * the crafter has fcore.bypass, and sends them the noitemcraft message.
 */
package me.core.facs;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;

public class AntiItemCraft implements Listener {
	private Core pl;
	public AntiItemCraft(Core pl) {
		this.pl = pl;
	}
	@EventHandler
	public void onitemcraft(CraftItemEvent e) {
		String msg = pl.messages.getConfig().getString("noitemcraft");
		msg = ChatColor.translateAlternateColorCodes('&', msg);
		Player p =(Player) e.getWhoClicked();
		Material result = e.getRecipe().getResult().getType();
		if(!p.hasPermission("fcore.bypass")) {
				if(isBlocked(result.toString())) {
					e.setCancelled(true);
					p.sendMessage(msg);
			}
		}
	}
	/**
	 * Matches the exact enum name, e.g. DIAMOND_SWORD; the list is read on every call, so
	 * materials added by /fcore nocraft apply at once.
	 */
	public boolean isBlocked(String name) {
		if(pl.settings.getConfig().getStringList("antiitemcraft").contains(name)) {
			return true;
		} else {
			return false;
		}
	}
}
