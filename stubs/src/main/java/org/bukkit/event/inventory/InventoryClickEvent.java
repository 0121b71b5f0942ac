// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private final Inventory inventory;
	public ItemStack cursor = new ItemStack(Material.AIR);

	public InventoryClickEvent(Player whoClicked, Inventory inventory, ItemStack currentItem) { super(whoClicked, currentItem); this.inventory = inventory; }

	public Player getWhoClicked() { return getPlayer(); }
	public Inventory getInventory() { return inventory; }
	public ItemStack getCurrentItem() { return getItem(); }
	public ItemStack getCursor() { return cursor; }
}
