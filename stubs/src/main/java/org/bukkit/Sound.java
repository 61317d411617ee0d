// Stand-in of the Spigot 1.8.8 server, not the server: sounds.
package org.bukkit;

public enum Sound {
	WITHER_SPAWN
}
