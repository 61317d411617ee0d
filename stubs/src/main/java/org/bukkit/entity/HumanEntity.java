// Stand-in of the Spigot 1.8.8 server, not the server: a human entity, the kind that views inventories.
package org.bukkit.entity;

import org.bukkit.Location;

public class HumanEntity extends Entity {

	public HumanEntity(Location location) {
		super(EntityType.PLAYER, location);
	}
}
