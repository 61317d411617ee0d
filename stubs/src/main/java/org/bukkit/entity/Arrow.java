// Stand-in of the Spigot 1.8.8 server, not the server: an arrow and who shot it.
package org.bukkit.entity;

import org.bukkit.Location;

public class Arrow extends Entity {
	private final Object shooter;

	public Arrow(Object shooter, Location location) {
		super(EntityType.ARROW, location);
		this.shooter = shooter;
	}

	public Object getShooter() {
		return shooter;
	}
}
