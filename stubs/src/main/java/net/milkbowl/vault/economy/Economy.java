// Stand-in for Vault.
package net.milkbowl.vault.economy;

import java.util.*;

import org.bukkit.entity.Player;

public class Economy {
	private final Map<UUID, Double> balances = new HashMap<>();

	/**
	 * Balances here live only in memory and start at 0, whereas Vault's Economy is an interface.
	 */
	public EconomyResponse withdrawPlayer(Player player, double amount) { return balances.getOrDefault(player.getUniqueId(), 0.0) < amount ? new EconomyResponse(false) : depositPlayer(player, -amount); }

	public EconomyResponse depositPlayer(Player player, double amount) {
		balances.merge(player.getUniqueId(), amount, Double::sum);
		return new EconomyResponse(true);
	}
}
