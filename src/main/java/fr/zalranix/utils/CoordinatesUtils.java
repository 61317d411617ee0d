package fr.zalranix.utils;

import net.minecraft.server.v1_8_R3.PacketPlayOutEntityStatus;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Hides or shows a player's own coordinates on his debug screen, with the "reduced debug info"
 * entity status sent to him alone about his own entity.
 */
public class CoordinatesUtils {

	public void hideCoordinates(Player player) {
		sendDebugInfoStatus(player, (byte) 22);
	}

	public void viewCoordinates(Player player) {
		sendDebugInfoStatus(player, (byte) 23);
	}

	/**
	 * Status 22 turns the reduced debug info on, which hides the coordinates; 23 turns it off.
	 */
	private void sendDebugInfoStatus(Player player, byte status) {
		PacketPlayOutEntityStatus packet = new PacketPlayOutEntityStatus(((CraftPlayer) player).getHandle(), status);
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
	}
}
