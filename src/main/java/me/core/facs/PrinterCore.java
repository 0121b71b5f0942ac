/*
 * Runs a paid printer mode. The command adds the player to pl.printer, starts their tally in
 * pl.printerMoney at zero and sets creative. While in that set, each placed block withdraws
 * printer.price from the settings through the economy and adds it to the tally. A failed
 * withdrawal cancels the placement instead. A second command, or quitting, hands off to
 * PrinterManager.disablePrinter, which reports the tally.
 */
package me.core.facs;

import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PrinterCore implements CommandExecutor, Listener {
	private Core pl;
	public PrinterCore(Core plugin){
		pl = plugin;
	}
	public String cmdPrinter = "printer";

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(!(sender instanceof Player)){
			return false;
		}
		Player p = (Player)sender;
		if(pl.printer.contains(p.getUniqueId())){
			PrinterManager.disablePrinter(p, pl);
			return true;
		}
		pl.printer.add(p.getUniqueId());
		// onPlace reads this entry with get and adds to it, so it must exist for as long as the
		// player is in pl.printer.
		pl.printerMoney.put(p.getUniqueId(), 0F);
		p.setGameMode(GameMode.CREATIVE);
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.messages.getConfig().getString("printeron")));
		return true;
	}
	// MONITOR with ignoreCancelled, so a block that the land rules refuse costs nothing.
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onPlace(BlockPlaceEvent e){
		Player p = e.getPlayer();
		UUID uuid = p.getUniqueId();
		if(!pl.printer.contains(uuid)){
			return;
		}
		double price = pl.settings.getConfig().getDouble("printer.price");
		// With a price of 5 and a balance of 12, two blocks pass (12 to 7 to 2) and the third is
		// cancelled with printernomoney.
		if(!pl.getEconomy().withdrawPlayer(p, price).transactionSuccess()){
			e.setCancelled(true);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.messages.getConfig().getString("printernomoney")));
			return;
		}
		// The price is added as a float; for example, two blocks at 5.0 give a tally of 10.0.
		pl.printerMoney.put(uuid, pl.printerMoney.get(uuid) + (float) price);
	}
	@EventHandler
	public void onQuit(PlayerQuitEvent e){
		if(pl.printer.contains(e.getPlayer().getUniqueId())){
			PrinterManager.disablePrinter(e.getPlayer(), pl);
		}
	}
}
