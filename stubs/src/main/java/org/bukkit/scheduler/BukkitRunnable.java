// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private long ticksLeft, period;
	private boolean cancelled;

	public BukkitRunnable runTaskTimer(JavaPlugin plugin, long delay, long period) {
		ticksLeft = delay;
		this.period = period;
		Bukkit.getServer().schedule(this);
		return this;
	}

	public void cancel() { cancelled = true; }

	public boolean tick() {
		if (!cancelled && --ticksLeft <= 0) {
			run();
			// Period 0 runs once; Bukkit repeats it each tick.
			ticksLeft = period;
		}
		return !cancelled && ticksLeft > 0;
	}
}
