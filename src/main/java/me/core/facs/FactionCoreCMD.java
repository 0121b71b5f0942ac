/*
 * One executor serving four commands, dispatched on the command's registered name rather than the
 * typed label, so aliases reach the same branch. "fcore reload" reloads the three config files,
 * and "fcore nocraft" appends the held item's material to the antiitemcraft list that
 * AntiItemCraft checks. "ayuda" and "darkzone" print colour-coded message lists, and "potshop"
 * runs "shop potions" as the player.
 */
package me.core.facs;

import java.util.List;

import net.minecraft.server.v1_8_R3.CommandExecute;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FactionCoreCMD extends CommandExecute implements CommandExecutor{

	Core pl;

	public FactionCoreCMD(Core plugin){
		pl = plugin;
	}
	public String cmdFcore = "fcore";
	public String cmdHelp = "ayuda";
	public String cmdPotshop = "potshop";
	public String cmdDarkzone = "darkzone";

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(sender instanceof Player)
		{
			Player p = (Player)sender;
			if(cmd.getName().equalsIgnoreCase(cmdFcore)){
				// With no argument the command does nothing and returns true, so Bukkit shows no
				// usage text.
				if(args.length == 0){
					return true;
				}
				
				if(args[0].equalsIgnoreCase("reload")){
					// Only the files are reloaded; the material sets that sandFixLoad built from
					// settings keep their old contents.
					if(p.hasPermission("factioncore.reload")){
						pl.data.reloadConfig();
						pl.messages.reloadConfig();
						pl.settings.reloadConfig();
						p.sendMessage(ChatColor.GREEN+"(!) Config reloaded succesfully!");
					}else{
						p.sendMessage(ChatColor.RED+"(!) You don't have perms to do that!");
					}
					return true;
				}else if(args[0].equalsIgnoreCase("nocraft")) {
					if(p.hasPermission("factioncore.addcraft")) {
						Material m = p.getItemInHand().getType();
						// The list is set back and saved, so the new entry persists and
						// AntiItemCraft sees it at once; a material already listed is added again.
						List<String> matlist = pl.settings.getConfig().getStringList("antiitemcraft");
						matlist.add(m.toString());
						pl.settings.getConfig().set("antiitemcraft", matlist);
						pl.settings.saveConfig();
					}
				}
			}
			if(cmd.getName().equalsIgnoreCase(cmdHelp)){
				if(args.length == 0){
					for(String s : pl.messages.getConfig().getStringList("ayuda.helpcommand")) 
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
					return true;
				}

				return true;
			}
			if(cmd.getName().equalsIgnoreCase(cmdPotshop))
			{
					p.performCommand("shop potions");
					return true;

			}
			if(cmd.getName().equalsIgnoreCase(cmdDarkzone))
			{
				if(args.length == 0) {
					for(String s : pl.messages.getConfig().getStringList("ayuda.darkzone")) 
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
					return true;
				}

				return true;
			}
			return true;
		}
		// Senders that are not players get false, which makes Bukkit show the command's usage
		// message.
		return false;
	}
}
