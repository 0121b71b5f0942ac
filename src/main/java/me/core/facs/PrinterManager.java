/*
 * Ends printer mode. It removes the player from pl.printer and pl.printerMoney, sets survival and
 * sends printeroff with %money% replaced by the removed tally, such as 10.0.
 */
package me.core.facs;

import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class PrinterManager {
	public static void disablePrinter(Player p, Core pl){
		UUID uuid = p.getUniqueId();
		pl.printer.remove(uuid);
		Float spent = pl.printerMoney.remove(uuid);
		p.setGameMode(GameMode.SURVIVAL);
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.messages.getConfig().getString("printeroff").replace("%money%", String.valueOf(spent))));
	}
}
