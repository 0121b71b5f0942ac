/*
 * Holds a per-player count of seconds in a map; Core keeps one instance per kind of cooldown.
 * Callers must addPlayer first and then call runTimer once, because the task reads the entry on
 * every tick; the entry vanishes at zero, so containsPlayer means "still on cooldown".
 */
package me.core.facs;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.scheduler.BukkitRunnable;

public class Cooldown 
{
	private Core pl;
	public Cooldown(Core plugin){
		pl = plugin;
	}
	private HashMap<UUID, Integer> cooldown = new HashMap<UUID, Integer>();
	public Integer getTimeLeft(UUID player)
	{
		return cooldown.get(player);
	}
	public boolean containsPlayer(UUID player)
	{
		return cooldown.containsKey(player);
	}
	public void addPlayer(UUID player, int seconds)
	{
		cooldown.put(player, seconds);
	}
	public void removePlayer(UUID player)
	{
		cooldown.remove(player);
	}
	public void runTimer(final UUID player)
	{
		// Counts the remaining seconds down once per second and drops the entry at zero
		new BukkitRunnable()
		{			
			public void run() 
			{
				// An entry added with 0 skips the decrement and is removed on the first tick, one
				// second after runTimer.
				if (cooldown.get(player) > 0)
					cooldown.put(player, cooldown.get(player) - 1);
				if (cooldown.get(player) == 0)
				{
					cooldown.remove(player);
					this.cancel();
				}
			}
		}.runTaskTimer(pl, 20, 20);
	}
	/**
	 * These four getters split getTimeLeft into parts: 90061 seconds gives 1 day, 1 hour, 1 minute
	 * and 1 second.
	 */
	public int getDaysLeft(UUID player)
	{
		return this.getTimeLeft(player) / 86400;
	}
	public int getHoursLeft(UUID player)
	{
		return this.getTimeLeft(player) % 86400 / 3600;
	}
	public int getMinutesLeft(UUID player)
	{
		return this.getTimeLeft(player) % 86400 % 3600 / 60;
	}
	public int getSecondsLeft(UUID player)
	{
		return this.getTimeLeft(player) % 86400 % 3600 % 60;
	}
}
