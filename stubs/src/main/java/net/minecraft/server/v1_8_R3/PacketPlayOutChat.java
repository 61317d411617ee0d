// Stand-in of the Spigot 1.8.8 server, not the server: a chat packet; position 2 is the action bar.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat implements Packet {
	private final IChatBaseComponent component;
	private final byte position;

	public PacketPlayOutChat(IChatBaseComponent component, byte position) {
		this.component = component;
		this.position = position;
	}

	@Override
	public String toString() {
		return (position == 2 ? "action bar: " : "chat packet: ") + component;
	}
}
