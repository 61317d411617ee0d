// Stand-in of the Spigot 1.8.8 server, not the server: a player's connection; each packet sent is printed on a line tagged with his name.
package net.minecraft.server.v1_8_R3;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerConnection {
	private final Player player;

	public PlayerConnection(Player player) {
		this.player = player;
	}

	public void sendPacket(Packet packet) {
		Bukkit.getServer().log("[" + player.getName() + "] " + packet);
	}
}
