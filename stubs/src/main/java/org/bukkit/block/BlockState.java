// Stand-in of the Spigot 1.8.8 server, not the server: what a block holds besides its type.
package org.bukkit.block;

public class BlockState {
}
