// Stand-in of the Spigot 1.8.8 server, not the server: a player places a block.
package org.bukkit.event.block;

import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event {
}
