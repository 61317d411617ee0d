// Stand-in of the Spigot 1.8.8 server, not the server: entity types.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, ARROW, FIREWORK
}
