/*
 * Holds a faction, a cooldown number and an on/off shield flag, with setters for the flag and
 * getters; although it implements Listener, it declares no event handlers.
 */
package me.core.facs;

import com.massivecraft.factions.Faction;

import org.bukkit.event.Listener;

public class FactionShield implements Listener
{
	Faction fac;
	int cooldown;
	boolean shield;
	private Core pl;
	
	public FactionShield(Faction fac, int cooldown, boolean hasShield, Core pl)
	{
		this.fac = fac;
		this.cooldown = cooldown;
		this.shield = hasShield;
		this.pl = pl;
	}
	public void setShield()
	{
		shield = true;
	}
	public void removeShield()
	{
		shield = false;
	}
	public boolean hasShield()
	{
		return shield;
	}
	public int getCooldown()
	{
		return cooldown;
	}
}
