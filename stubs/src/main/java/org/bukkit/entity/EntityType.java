// Stand-in for the Bukkit API.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, CREEPER, IRON_GOLEM, VILLAGER, SILVERFISH, FALLING_BLOCK
}
