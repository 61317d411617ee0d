// Stand-in of the Spigot 1.8.8 server, not the server: potion effect types.
package org.bukkit.potion;

public enum PotionEffectType {
	DAMAGE_RESISTANCE
}
