// Stand-in of the Spigot 1.8.8 server, not the server: a player's food level goes down.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event {
}
