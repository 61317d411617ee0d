// Stand-in of the Spigot 1.8.8 server, not the server: a potion written into an item's data
// value (type, level II bit 32, splash bit 16384 or drinkable bit 8192).
package org.bukkit.potion;

import org.bukkit.inventory.ItemStack;

public class Potion {
	private final PotionType type;
	private final int level;
	private boolean splash;

	public Potion(PotionType type, int level) {
		this.type = type;
		this.level = level;
	}

	public void setSplash(boolean splash) {
		this.splash = splash;
	}

	public void apply(ItemStack item) {
		item.setDurability((short) (type.getDamageValue() | (level == 2 ? 32 : 0) | (splash ? 16384 : 8192)));
	}
}
