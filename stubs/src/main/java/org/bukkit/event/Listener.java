// Stand-in of the Spigot 1.8.8 server, not the server: a class holding event handlers.
package org.bukkit.event;

public interface Listener {
}
