// Stand-in of the Spigot 1.8.8 server, not the server: a title packet: title, subtitle or times.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {

	public enum EnumTitleAction {
		TITLE, SUBTITLE, TIMES
	}

	private final String text;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component) {
		this.text = action.name().toLowerCase() + ": " + component;
	}

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component, int fadeIn, int stay, int fadeOut) {
		this.text = action.name().toLowerCase() + ": " + (component == null ? "" : component + " ") + fadeIn + "/" + stay + "/" + fadeOut + " ticks";
	}

	@Override
	public String toString() {
		return "title packet, " + text;
	}
}
