// Stand-in of the Spigot 1.8.8 server, not the server: a brewing stand and its inventory.
package org.bukkit.block;

import org.bukkit.inventory.BrewerInventory;

public class BrewingStand extends BlockState {
	private final BrewerInventory inventory;

	public BrewingStand(BrewerInventory inventory) {
		this.inventory = inventory;
	}

	public BrewerInventory getInventory() {
		return inventory;
	}
}
