// Stand-in of the Spigot 1.8.8 server, not the server: the server side of a player, with his connection.
package net.minecraft.server.v1_8_R3;

import org.bukkit.entity.Player;

public class EntityPlayer {
	public final PlayerConnection playerConnection;
	private final Player player;

	public EntityPlayer(Player player) {
		this.player = player;
		this.playerConnection = new PlayerConnection(player);
	}

	public Player getBukkitEntity() {
		return player;
	}
}
