// Stand-in for the Bukkit API: the event also plays its recipe.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CraftItemEvent extends InventoryClickEvent {
	public CraftItemEvent(Player whoClicked, ItemStack result) { super(whoClicked, new Inventory("Crafting"), result); }
	public CraftItemEvent getRecipe() { return this; }
	public ItemStack getResult() { return getCurrentItem(); }
}
