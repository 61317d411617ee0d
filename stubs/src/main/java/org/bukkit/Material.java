// Stand-in of the Spigot 1.8.8 server, not the server: the materials that ZalraNix and the console name.
package org.bukkit;

public enum Material {
	AIR, STONE, APPLE, GOLDEN_APPLE, FISHING_ROD, POTION, GLOWSTONE_DUST, REDSTONE, BREWING_STAND, LEAVES, LEAVES_2
}
