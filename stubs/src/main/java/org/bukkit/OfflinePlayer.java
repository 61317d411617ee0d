// Stand-in of the Spigot 1.8.8 server, not the server: a player who has logged in, online or not.
package org.bukkit;

public interface OfflinePlayer {

	String getName();
}
