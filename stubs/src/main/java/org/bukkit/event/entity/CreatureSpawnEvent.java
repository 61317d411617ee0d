// Stand-in of the Spigot 1.8.8 server, not the server: a creature spawns.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class CreatureSpawnEvent extends Event {
}
