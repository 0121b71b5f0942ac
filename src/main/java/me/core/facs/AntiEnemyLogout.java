/*
 * Punishes logging out inside claimed land whose owner is enemy or neutral to the player's
 * faction; war zones, safe zones and wilderness are ignored. On quit it starts a countdown for the
 * player in the plugin's shared faclogout Cooldown, lasting antienemyhome.max-time seconds. On a
 * later join inside such land, the player is teleported to 0, 78, 0 in the world named factions,
 * but only once that countdown has ended.
 */
package me.core.facs;

import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;
import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.struct.Relation;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class AntiEnemyLogout implements Listener {
	private Core pl;
	public AntiEnemyLogout(Core plugin){
		pl = plugin;
	}

	@EventHandler
	public void onquit(PlayerQuitEvent e){
		int timer = pl.settings.getConfig().getInt("antienemyhome.max-time");
		Player p = e.getPlayer();
		Location ploc = p.getLocation();
		FLocation floc = new FLocation(ploc);
		Faction f = Board.getInstance().getFactionAt(floc);
		FPlayer fplayer = FPlayers.getInstance().getByPlayer(p);
		Relation rel = f.getRelationTo(fplayer.getFaction());
		if(f.isWarZone()){
			return;
		}
		if(f.isSafeZone()){
			return;
		}
		if(f.isWilderness()){
			return;
		}
		// An existing entry is left alone, so quitting again before it expires does not start a
		// second timer task on the same entry.
		if(!pl.faclogout.containsPlayer(p.getUniqueId())){
			if(rel == Relation.ENEMY || rel == Relation.NEUTRAL){
				pl.faclogout.addPlayer(p.getUniqueId(), timer);
				pl.faclogout.runTimer(p.getUniqueId());
			}
		}
	}
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		Location l = e.getPlayer().getLocation();
		World spawn = Bukkit.getWorld("factions");
		FLocation floc = new FLocation(l);
		Faction f = Board.getInstance().getFactionAt(floc);
		FPlayer fplayer = FPlayers.getInstance().getByPlayer(p);
		Relation rel = f.getRelationTo(fplayer.getFaction());
		Location loc = new Location(spawn, 0, 78, 0);

		if(f.isWarZone()){
			return;
		}
		if(f.isSafeZone()){
			return;
		}
		if(f.isWilderness()){
			return;
		}
		// A live entry means the player came back before the countdown ran out, so they stay where
		// they are.
		if(pl.faclogout.containsPlayer(p.getUniqueId())){
			return;
		}
		if(rel == Relation.ENEMY || rel == Relation.NEUTRAL){
			p.teleport(loc);
			p.sendMessage(ChatColor.RED+"No puedes desconectarte en enemy :(");
		}
	}

}
