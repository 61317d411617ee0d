// Stand-in of the Spigot 1.8.8 server, not the server: a player eats or drinks an item.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerItemConsumeEvent extends PlayerEvent {

	public PlayerItemConsumeEvent(Player player) {
		super(player);
	}
}
