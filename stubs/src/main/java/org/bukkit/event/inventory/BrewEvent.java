// Stand-in of the Spigot 1.8.8 server, not the server: a brewing stand brews.
package org.bukkit.event.inventory;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BrewEvent extends Event {
	private final Block block;

	public BrewEvent(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}
}
