// Stand-in of the Spigot 1.8.8 server, not the server: an entity status packet (22 and 23 hide and show the debug screen's coordinates).
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutEntityStatus implements Packet {
	private final EntityPlayer entity;
	private final byte status;

	public PacketPlayOutEntityStatus(EntityPlayer entity, byte status) {
		this.entity = entity;
		this.status = status;
	}

	@Override
	public String toString() {
		return "entity status " + status + " of " + entity.getBukkitEntity().getName();
	}
}
