// Stand-in of the Spigot 1.8.8 server, not the server: firework colours, known by name.
package org.bukkit;

public final class Color {
	public static final Color ORANGE = new Color("ORANGE");
	public static final Color YELLOW = new Color("YELLOW");

	private final String name;

	private Color(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
