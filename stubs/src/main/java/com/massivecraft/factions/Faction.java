// Stand-in for the Factions API.
package com.massivecraft.factions;

import java.util.*;

import com.massivecraft.factions.struct.Relation;

public class Faction {
	static final Faction WILDERNESS = new Faction("Wilderness");
	private final String tag;
	private final Map<Faction, Relation> wishes = new HashMap<>();

	public Faction(String tag) { this.tag = tag; }
	/**
	 * This stub tells wilderness, safe zone and war zone apart by tag; Factions goes by faction
	 * id.
	 */
	public boolean isWilderness() { return tag.equals("Wilderness"); }
	public boolean isSafeZone() { return tag.equals("SafeZone"); }
	public boolean isWarZone() { return tag.equals("WarZone"); }
	private boolean isSystem() { return isWilderness() || isSafeZone() || isWarZone(); }
	public void setRelationWish(Faction other, Relation relation) { wishes.put(other, relation); }

	public Relation getRelationTo(Faction other) {
		if (isSystem() || other.isSystem())
			return Relation.NEUTRAL;
		if (other == this)
			return Relation.MEMBER;
		Relation mine = wishes.getOrDefault(other, Relation.NEUTRAL), theirs = other.wishes.getOrDefault(this, Relation.NEUTRAL);
		return mine.compareTo(theirs) > 0 ? mine : theirs;
	}
}
