/*
 * One listener enforcing several faction-server rules, each reading the settings and messages
 * files on every event. In land whose owner is enemy, neutral or ally to the player's faction, it
 * cancels block breaks, block placements and the use of sponges or spawners; wilderness is exempt.
 * Spawner breaking can be denied everywhere, and spawners cannot be clicked into or out of an
 * inventory titled vaultname. Ender pearls and enchanted golden apples go through the cd and apple
 * Cooldowns. Players with fcore.bottlerecycle lose the bottle left after drinking, and drops of
 * creepers, iron golems, villagers and silverfish are rewritten.
 */
package me.core.facs;

import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;
import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.struct.Relation;

import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class FactionSettings implements Listener {
	private Core pl;
	public FactionSettings(Core plugin){
		pl = plugin;
	}
	/**
	 * Land rule first, then its wilderness reset; the spawner rule comes last, so it holds in the
	 * wilderness too.
	 */
	@EventHandler
	public void onBreakSpawner(BlockBreakEvent e){
		boolean allowBreak = pl.settings.getConfig().getBoolean("breakspawners");
		String cantBreak = pl.messages.getConfig().getString("denyminespawners");
		cantBreak = ChatColor.translateAlternateColorCodes('&', cantBreak);
		Player p = e.getPlayer();
		Location ploc = e.getBlock().getLocation();
		FLocation floc = new FLocation(ploc);
		Faction f = Board.getInstance().getFactionAt(floc);
		FPlayer fplayer = FPlayers.getInstance().getByPlayer(p);
		Relation rel = f.getRelationTo(fplayer.getFaction());

		// Land of the player's own faction is not in this list, so members break freely there.
		if(rel == Relation.ENEMY || rel == Relation.NEUTRAL || rel == Relation.ALLY){
			e.setCancelled(true);
		}
		if(f.isWilderness()){
			e.setCancelled(false);
		}
		// With breakspawners false, breaking a MOB_SPAWNER is cancelled and answered with
		// denyminespawners even in the player's own land or in wilderness.
		if(!allowBreak){
			if(e.getBlock().getType() == Material.MOB_SPAWNER){
				e.setCancelled(true);
				p.sendMessage(cantBreak);
			}
		}
	}
	/**
	 * HIGHEST priority runs after lower-priority handlers, so the wilderness setCancelled(false)
	 * undoes their earlier cancels, and the claim rule has the last word among them.
	 */
	@EventHandler (priority = EventPriority.HIGHEST)
	public void onblockplace(BlockPlaceEvent e){
		Player p = e.getPlayer();
		Location ploc = e.getBlock().getLocation();
		FLocation floc = new FLocation(ploc);
		Faction f = Board.getInstance().getFactionAt(floc);
		FPlayer fplayer = FPlayers.getInstance().getByPlayer(p);
		Relation rel = f.getRelationTo(fplayer.getFaction());
		if(f.isWilderness()){
			e.setCancelled(false);
			return;
		}
		if(rel == Relation.ENEMY || rel == Relation.NEUTRAL || rel == Relation.ALLY){
			e.setCancelled(true);
		}

	}
	@EventHandler
	public void onInvClick(InventoryClickEvent e) {
		Inventory pvInv = e.getInventory();
		String inv = pvInv.getName();
		String error = pl.messages.getConfig().getString("storespawner");
		error = ChatColor.translateAlternateColorCodes('&', error);
		// Both names get the same & colour translation, so a vaultname written with & codes
		// matches the title.
		inv = ChatColor.translateAlternateColorCodes('&', inv);
		String pvault = ChatColor.translateAlternateColorCodes('&', pl.settings.getConfig().getString("vaultname"));
		// getInventory is the top inventory of the view, so clicks on the player's own slots are
		// checked too. The cursor check stops a spawner from going in; the current-item check
		// stops one from being taken out or shift-clicked in.
		if(inv.equals(pvault)){
			if(e.getCursor().getType() == Material.MOB_SPAWNER){
				e.setCancelled(true);
				e.getWhoClicked().sendMessage(error);
			}
			if(e.getCurrentItem() != null && e.getCurrentItem().getType() == Material.MOB_SPAWNER){
				e.getWhoClicked().sendMessage(error);
				e.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void onItemConsume(PlayerItemConsumeEvent e) {
		String botella = pl.messages.getConfig().getString("bottlerecycle");
		Player p = e.getPlayer();
		ItemStack i = p.getItemInHand();
		if(p.hasPermission("fcore.bottlerecycle")){ 
			if(i.getType() == Material.GLASS_BOTTLE || i.getType() == Material.POTION) {
				// Deferred one tick because the drunk potion becomes a glass bottle only after
				// this event; clearing the hand then removes that bottle.
				Bukkit.getServer().getScheduler().runTaskLater(pl, new Runnable() 
				{
					@Override
					public void run() 
					{
						p.setItemInHand(new ItemStack(Material.AIR));
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', botella));
					}
				}, 1);
			}
		}
	}
	@EventHandler
	public void onGoldenAppleConsume(PlayerItemConsumeEvent e)
	{
		
		Player p = e.getPlayer();

		// Durability 1 marks the enchanted golden apple, so plain golden apples have no cooldown.
		if(e.getItem().getType() == Material.GOLDEN_APPLE && e.getItem().getDurability() == 1)
		{
			if(pl.apple.containsPlayer(p.getUniqueId()))
			{
				p.sendMessage(ChatColor.RED + "(!) Deberas esperar " + ChatColor.GOLD + pl.apple.getTimeLeft(p.getUniqueId()) + ChatColor.RED + " segundos para usar la siguiente Manzana Dorada!");
				e.setCancelled(true);
			}
			else
			{
				// cooldowns.opapple is in seconds; e.g. 60 allows one enchanted apple per minute.
				pl.apple.addPlayer(p.getUniqueId(), pl.settings.getConfig().getInt("cooldowns.opapple"));
				pl.apple.runTimer(p.getUniqueId());
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.messages.getConfig().getString("gapplecooldownadded")));
			}
		}
	}
	@EventHandler
	public void onEnderpearl(PlayerInteractEvent e)
	{
		
		Player p = e.getPlayer();
		Location ploc = p.getLocation();
		// Relation comes from the claim the player stands in, not from any clicked block.
		FLocation floc = new FLocation(ploc);
		Faction f = Board.getInstance().getFactionAt(floc);
		FPlayer fplayer = FPlayers.getInstance().getByPlayer(p);
		Relation rel = f.getRelationTo(fplayer.getFaction());
		if(rel == Relation.ENEMY || rel == Relation.NEUTRAL || rel == Relation.ALLY) {
			if (e.getItem() != null && (e.getItem().getType() == Material.SPONGE || e.getItem().getType() == Material.MOB_SPAWNER)) {
				e.setCancelled(true);
			}
		}
		// Clears only the sponge and spawner cancel, as it comes before the pearl check.
		if(f.isWilderness()){
			e.setCancelled(false);
		}
		// getItem is null when the hand is empty; the resulting exception is caught, so bare-hand
		// clicks skip the pearl logic.
		try {
			if (e.getItem().getType() == Material.ENDER_PEARL)
			{
				// This cancel comes after the wilderness reset, so the pearl cooldown holds in
				// wilderness too.
				if(pl.cd.containsPlayer(p.getUniqueId()))
				{
					p.sendMessage(ChatColor.RED + "(!) Deberas esperar " + ChatColor.GOLD + pl.cd.getSecondsLeft(p.getUniqueId()) + ChatColor.RED + " segundos para usar la siguiente EnderPearl!");
					e.setCancelled(true);
				}
				else
				{
					// The entry is added before runTimer, since the timer task reads it on every
					// tick; cooldowns.enderpearl is in seconds.
					pl.cd.addPlayer(p.getUniqueId(), pl.settings.getConfig().getInt("cooldowns.enderpearl"));
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.messages.getConfig().getString("pearlcooldownadded")));
					pl.cd.runTimer(p.getUniqueId());
				}
			}
		} catch (Exception e1) {
			
		}
		
	}

	@EventHandler
	public void onEntityMuere(EntityDeathEvent e) {
		Entity en = e.getEntity();
		List<ItemStack> list = e.getDrops();
		// The iterator is taken before any branch runs; only the iron golem branch uses it, and
		// the clearing branches never run for a golem, so the list is not changed under it.
		Iterator<ItemStack> i = list.iterator();

		boolean creeper = pl.settings.getConfig().getBoolean("mobs.CreeperDropTNT");
		boolean irong = pl.settings.getConfig().getBoolean("mobs.IronGolemPoppy");
		boolean vill = pl.settings.getConfig().getBoolean("mobs.VillagerDropEmerald");

		if(creeper) {
			if(en.getType() == EntityType.CREEPER) {
				e.getDrops().clear();
				e.getDrops().add(new ItemStack(Material.TNT));
			}	
		}
		// Poppies are stripped only when IronGolemPoppy is false; true keeps the golem's normal
		// drops.
		if(!irong) {
			if(en.getType() == EntityType.IRON_GOLEM) {
				while(i.hasNext()) {
					ItemStack item = i.next();
					if(item.getType() == Material.RED_ROSE) {
						i.remove();
					}
				}
			}	
		}
		if(vill) {
			if(en.getType() == EntityType.VILLAGER) {
				e.getDrops().clear();
				e.getDrops().add(new ItemStack(Material.EMERALD));
			}
		}
		// Not tied to any setting: every silverfish death drops exactly one emerald block.
		if(en.getType() == EntityType.SILVERFISH)
		{
			 e.getDrops().clear();
			 e.getDrops().add(new ItemStack(Material.EMERALD_BLOCK));					                   
		} 
	}
}
