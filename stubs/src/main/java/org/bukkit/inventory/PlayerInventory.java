// Stand-in of the Spigot 1.8.8 server, not the server: a player's inventory and armour.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory extends Inventory {
	private ItemStack[] armour = new ItemStack[4];

	public void setArmorContents(ItemStack[] items) {
		armour = items == null ? new ItemStack[4] : items;
	}

	@Override
	public String toString() {
		return super.toString() + ", armour " + Arrays.toString(armour);
	}
}
