/*
 * Keeps a pool of random spawn points and teleports every team member to one of them, shrinking
 * the pool as it goes. addLocation adds seven points, and teleportPlayers calls it whenever the
 * pool is empty, so leftover points carry over between calls on the same instance.
 */
package fr.zalranix.utils;

import fr.zalranix.Main;

import java.util.ArrayList;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class Locations {

	private ArrayList<Location> location = new ArrayList<>();

	public void addLocation() {
		Random random = new Random();
		// x and z run from 1 to 300 inclusive and y is fixed at 150 in the world named "world";
		// each call appends seven points without clearing the list.
		location.add(new Location(Bukkit.getWorld("world"), random.nextInt(300) + 1, 150, random.nextInt(300) + 1));
		location.add(new Location(Bukkit.getWorld("world"), random.nextInt(300) + 1, 150, random.nextInt(300) + 1));
		location.add(new Location(Bukkit.getWorld("world"), random.nextInt(300) + 1, 150, random.nextInt(300) + 1));
		location.add(new Location(Bukkit.getWorld("world"), random.nextInt(300) + 1, 150, random.nextInt(300) + 1));
		location.add(new Location(Bukkit.getWorld("world"), random.nextInt(300) + 1, 150, random.nextInt(300) + 1));
		location.add(new Location(Bukkit.getWorld("world"), random.nextInt(300) + 1, 150, random.nextInt(300) + 1));
		location.add(new Location(Bukkit.getWorld("world"), random.nextInt(300) + 1, 150, random.nextInt(300) + 1));
	}

	/**
	 * Each player, not each team, draws a point, and the point is removed after use so no two
	 * players share one. Seven more points are added whenever the list runs out.
	 */
	public void teleportPlayers() {
		Random random = new Random();
		for (Team teams : Main.getInstance().getTeams()) {
			for (UUID playerinteam : teams.getPlayers()) {
				if (location.isEmpty()) addLocation();
				Location randomLoc = location.get(random.nextInt(location.size()));
				Bukkit.getPlayer(playerinteam).teleport(randomLoc);
				// remove(Object) deletes the first element equal to the chosen point, so an equal
				// duplicate would stay in the pool.
				location.remove(randomLoc);
			}
		}
	}

	public ArrayList<Location> getLocation() {
		return location;
	}

}
