// Stand-in of the Spigot 1.8.8 server, not the server: a player is awarded an achievement.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerAchievementAwardedEvent extends PlayerEvent {

	public PlayerAchievementAwardedEvent(Player player) {
		super(player);
	}
}
