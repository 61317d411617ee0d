package fr.zalranix.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * One team of the game: its name, its tag (the colour code) and its members' UUIDs.
 */
public class Team {

	private String name;
	private String tag;
	private List<UUID> players;

	public Team(String name, String tag) {
		players = new ArrayList<>();
		this.name = name;
		this.tag = tag;
	}

	public void addPlayer(Player player) {
		players.add(player.getUniqueId());
	}

	public void removePlayer(Player player) {
		// Removes by UUID value, not by index.
		players.remove(player.getUniqueId());
	}

	public List<UUID> getPlayers() {
		return players;
	}

	public int getSize() {
		return players.size();
	}

	public String getName() {
		return name;
	}

	public String getTag() {
		return tag;
	}

}
