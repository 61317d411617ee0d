// Stand-in of the Spigot 1.8.8 server, not the server: objectives and teams; registering a name
// that is taken throws.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;

/**
 * Names of any length are accepted here; the server throws for objective and team names over 16
 * characters.
 */
public class Scoreboard {
	private final Map<String, Objective> objectives = new LinkedHashMap<>();
	private final Map<String, Team> teams = new LinkedHashMap<>();

	public Objective registerNewObjective(String name, String criteria) {
		if (objectives.containsKey(name)) {
			throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
		}
		Objective objective = new Objective(this, name, criteria);
		objectives.put(name, objective);
		return objective;
	}

	public Team registerNewTeam(String name) {
		if (teams.containsKey(name)) {
			throw new IllegalArgumentException("Team name '" + name + "' is already in use");
		}
		Team team = new Team(this, name);
		teams.put(name, team);
		return team;
	}

	public Set<Objective> getObjectives() {
		return new LinkedHashSet<>(objectives.values());
	}

	public Set<Team> getTeams() {
		return new LinkedHashSet<>(teams.values());
	}

	public Team getPlayerTeam(Player player) {
		for (Team team : teams.values()) {
			if (team.hasEntry(player.getName())) {
				return team;
			}
		}
		return null;
	}

	public Set<String> getEntries() {
		Set<String> entries = new LinkedHashSet<>();
		for (Objective objective : objectives.values()) {
			entries.addAll(objective.getScores().keySet());
		}
		return entries;
	}

	public void resetScores(String entry) {
		for (Objective objective : objectives.values()) {
			objective.getScores().remove(entry);
		}
	}

	/**
	 * The lines of an objective, from the highest score down, as the sidebar shows them.
	 */
	public List<String> getLines(Objective objective) {
		List<Map.Entry<String, Integer>> scores = new ArrayList<>(objective.getScores().entrySet());
		scores.sort((a, b) -> b.getValue() - a.getValue());
		List<String> lines = new ArrayList<>();
		for (Map.Entry<String, Integer> score : scores) {
			lines.add(score.getKey());
		}
		return lines;
	}

	void remove(Objective objective) {
		objectives.remove(objective.getName());
	}

	void remove(Team team) {
		teams.remove(team.getName());
	}
}
