// Stand-in of the Spigot 1.8.8 server, not the server: a crafting grid shows a recipe's result.
package org.bukkit.event.inventory;

import java.util.List;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Recipe;

public class PrepareItemCraftEvent extends Event {
	private final CraftingInventory inventory;
	private final Recipe recipe;

	public PrepareItemCraftEvent(CraftingInventory inventory, Recipe recipe) {
		this.inventory = inventory;
		this.recipe = recipe;
	}

	public CraftingInventory getInventory() {
		return inventory;
	}

	public Recipe getRecipe() {
		return recipe;
	}

	public List<HumanEntity> getViewers() {
		return inventory.getViewers();
	}
}
