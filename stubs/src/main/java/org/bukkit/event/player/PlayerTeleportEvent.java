// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerTeleportEvent extends Event {
	public PlayerTeleportEvent(Player player, Location to) { super(player, to); }
}
