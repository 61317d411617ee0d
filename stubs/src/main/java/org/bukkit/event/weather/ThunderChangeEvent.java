// Stand-in of the Spigot 1.8.8 server, not the server: thunder starts (true) or stops (false).
package org.bukkit.event.weather;

import org.bukkit.event.Event;

public class ThunderChangeEvent extends Event {
	private final boolean to;

	public ThunderChangeEvent(boolean to) {
		this.to = to;
	}

	public boolean toThunderState() {
		return to;
	}
}
