// Stand-in of the Spigot 1.8.8 server, not the server: a world's border, kept as state.
package org.bukkit;

public class WorldBorder {
	private double centerX, centerZ, size = 60000000;

	public void setCenter(double x, double z) {
		centerX = x;
		centerZ = z;
	}

	public void setSize(double size) {
		this.size = size;
	}

	@Override
	public String toString() {
		return "border centre (" + centerX + ", " + centerZ + ") size " + size;
	}
}
