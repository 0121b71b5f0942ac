// Stand-in for the Bukkit API: the base of every event.
package org.bukkit.event;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Event {
	private final Entity entity;
	protected final Object subject;
	/**
	 * Every event here is cancellable; in Bukkit only Cancellable events are.
	 */
	private boolean cancelled;

	public Event(Entity entity, Object subject) { this.entity = entity; this.subject = subject; }

	public Entity getEntity() { return entity; }
	public Player getPlayer() { return (Player) entity; }
	public ItemStack getItem() { return (ItemStack) subject; }
	public Block getBlock() { return (Block) subject; }
	public Location getTo() { return (Location) subject; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
