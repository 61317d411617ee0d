// Stand-in of the Spigot 1.8.8 server, not the server: game modes.
package org.bukkit;

public enum GameMode {
	SURVIVAL, SPECTATOR
}
