// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerItemConsumeEvent extends Event {
	public PlayerItemConsumeEvent(Player player, ItemStack item) { super(player, item); }
}
