// Stand-in of the Spigot 1.8.8 server, not the server: a block, its type, place and state.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
	private final Material type;
	private final Location location;
	private final BlockState state;

	public Block(Material type, Location location, BlockState state) {
		this.type = type;
		this.location = location;
		this.state = state;
	}

	public Material getType() {
		return type;
	}

	public Location getLocation() {
		return location;
	}

	public BlockState getState() {
		return state;
	}
}
