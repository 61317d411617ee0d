// Stand-in of the Spigot 1.8.8 server, not the server: a firework rocket; what is done with it is printed.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {
	private FireworkMeta meta = new FireworkMeta();

	public Firework(Location location) {
		super(EntityType.FIREWORK, location);
	}

	public void detonate() {
		Bukkit.getServer().log("[" + getWorld().getName() + "] firework detonates at " + getLocation());
	}

	public FireworkMeta getFireworkMeta() {
		return meta;
	}

	public void setFireworkMeta(FireworkMeta meta) {
		this.meta = meta;
		Bukkit.getServer().log("[" + getWorld().getName() + "] firework " + meta);
	}
}
