// Stand-in of the Spigot 1.8.8 server, not the server: a world whose rules, time, weather and PvP are kept as state; drops and spawns are printed.
package org.bukkit;

import java.util.Map;
import java.util.TreeMap;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.ItemStack;

public class World {
	private final String name;
	private final Map<String, String> gameRules = new TreeMap<>();
	private final WorldBorder border = new WorldBorder();
	private long time;
	private boolean thundering;
	private boolean pvp = true;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * True for any rule; the server returns false for an unknown one.
	 */
	public boolean setGameRuleValue(String rule, String value) {
		gameRules.put(rule, value);
		return true;
	}

	public String getGameRuleValue(String rule) {
		return gameRules.get(rule);
	}

	/**
	 * Kept as given, so setTime(30000) reads back 30000, where the server's getTime gives 6000.
	 */
	public void setTime(long time) {
		this.time = time;
	}

	public long getTime() {
		return time;
	}

	public void setThundering(boolean thundering) {
		this.thundering = thundering;
	}

	public void setPVP(boolean pvp) {
		this.pvp = pvp;
	}

	public boolean getPVP() {
		return pvp;
	}

	public WorldBorder getWorldBorder() {
		return border;
	}

	public void dropItemNaturally(Location location, ItemStack item) {
		Bukkit.getServer().log("[" + name + "] drop " + item + " at " + location);
	}

	public Entity spawnEntity(Location location, EntityType type) {
		Bukkit.getServer().log("[" + name + "] spawn " + type + " at " + location);
		return type == EntityType.FIREWORK ? new Firework(location) : new Entity(type, location);
	}

	@Override
	public String toString() {
		return name + ": pvp " + pvp + ", time " + time + ", thundering " + thundering + ", rules " + gameRules + ", " + border;
	}
}
