// Stand-in of the Spigot 1.8.8 server, not the server: a task that the scheduler runs as ticks
// pass.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	/**
	 * Runs the task after delay ticks, then every period ticks.
	 */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		Bukkit.getServer().schedule(this, delay, period);
	}
}
