// Stand-in of the Spigot 1.8.8 server, not the server: an objective, its scores and its slot.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unchecked here: the server throws once the objective is unregistered, and for display names over
 * 32 characters.
 */
public class Objective {
	private final Scoreboard scoreboard;
	private final String name;
	private final String criteria;
	private final Map<String, Integer> scores = new LinkedHashMap<>();
	private String displayName;
	private DisplaySlot displaySlot;

	Objective(Scoreboard scoreboard, String name, String criteria) {
		this.scoreboard = scoreboard;
		this.name = name;
		this.criteria = criteria;
		this.displayName = name;
	}

	public String getName() {
		return name;
	}

	public String getCriteria() {
		return criteria;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public DisplaySlot getDisplaySlot() {
		return displaySlot;
	}

	public void setDisplaySlot(DisplaySlot slot) {
		for (Objective other : scoreboard.getObjectives()) {
			if (other.displaySlot == slot) {
				other.displaySlot = null;
			}
		}
		this.displaySlot = slot;
	}

	public Score getScore(String entry) {
		return new Score(this, entry);
	}

	Map<String, Integer> getScores() {
		return scores;
	}

	public void unregister() {
		scoreboard.remove(this);
	}
}
