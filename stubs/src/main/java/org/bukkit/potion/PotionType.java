// Stand-in of the Spigot 1.8.8 server, not the server: potion types and their 1.8 data values.
package org.bukkit.potion;

public enum PotionType {
	SLOWNESS(10), INSTANT_DAMAGE(12);

	private final int damageValue;

	PotionType(int damageValue) {
		this.damageValue = damageValue;
	}

	public int getDamageValue() {
		return damageValue;
	}
}
