// Stand-in of the Spigot 1.8.8 server, not the server: a scoreboard team, its prefix (the name
// tag's colour) and its members' names.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class Team {
	private final Scoreboard scoreboard;
	private final String name;
	private final Set<String> entries = new LinkedHashSet<>();
	private String prefix = "";

	Team(Scoreboard scoreboard, String name) {
		this.scoreboard = scoreboard;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	/**
	 * A player stands in one team of a scoreboard at a time: joining this one leaves the other.
	 */
	public void addPlayer(Player player) {
		for (Team team : scoreboard.getTeams()) {
			team.entries.remove(player.getName());
		}
		entries.add(player.getName());
	}

	public boolean hasEntry(String entry) {
		return entries.contains(entry);
	}

	public void unregister() {
		scoreboard.remove(this);
	}
}
