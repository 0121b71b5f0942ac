// Stand-in for the Factions API.
package com.massivecraft.factions.struct;

public enum Relation {
	MEMBER, ALLY, TRUCE, NEUTRAL, ENEMY
}
