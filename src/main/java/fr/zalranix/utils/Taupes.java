/*
 * Holds the UUIDs of one numbered mole group in insertion order and gives each member's partner by
 * name. getPlayers returns the list itself, so callers share it and can change it.
 */
package fr.zalranix.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Taupes {

	private int number;
	private List<UUID> players;

	/**
	 * The Integer is unboxed into the int field, so passing null throws NullPointerException.
	 */
	public Taupes(Integer number) {
		players = new ArrayList<>();
		this.number = number;
	}

	public void addPlayer(Player player) {
		players.add(player.getUniqueId());
	}

	public void removePlayer(Player player) {
		players.remove(player.getUniqueId());
	}

	/**
	 * Reads only the first two members. A player alone in his group has no mate: "Aucun".
	 */
	public String getMate(Player player) {
		// players.get(0) throws IndexOutOfBoundsException if the group is empty.
		if (Bukkit.getOfflinePlayer(players.get(0)).getName() != player.getName())
			return Bukkit.getOfflinePlayer(players.get(0)).getName();
		if (players.size() > 1 && Bukkit.getOfflinePlayer(players.get(1)).getName() != player.getName())
			return Bukkit.getOfflinePlayer(players.get(1)).getName();
		return "Aucun";
	}

	public List<UUID> getPlayers() {
		return players;
	}

	public int getSize() {
		return players.size();
	}

	public Integer getNumber() {
		return number;
	}

}
