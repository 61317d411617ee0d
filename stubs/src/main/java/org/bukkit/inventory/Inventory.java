// Stand-in of the Spigot 1.8.8 server, not the server: an inventory and who views it.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.HumanEntity;

public class Inventory {
	private final List<ItemStack> contents = new ArrayList<>();
	private final List<HumanEntity> viewers = new ArrayList<>();

	public void clear() {
		contents.clear();
	}

	public void addItem(ItemStack... items) {
		contents.addAll(Arrays.asList(items));
	}

	public List<HumanEntity> getViewers() {
		return viewers;
	}

	@Override
	public String toString() {
		return contents.toString();
	}
}
