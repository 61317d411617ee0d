// Stand-in of the Spigot 1.8.8 server, not the server: a brewing stand's ingredient slot.
package org.bukkit.inventory;

public class BrewerInventory extends Inventory {
	private final ItemStack ingredient;

	public BrewerInventory(ItemStack ingredient) {
		this.ingredient = ingredient;
	}

	public ItemStack getIngredient() {
		return ingredient;
	}
}
