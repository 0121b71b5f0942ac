// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class EntityDeathEvent extends Event {
	public EntityDeathEvent(Entity entity, List<ItemStack> drops) { super(entity, drops); }
	public List<ItemStack> getDrops() { return (List<ItemStack>) subject; }
}
