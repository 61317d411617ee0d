// Stand-in of the Spigot 1.8.8 server, not the server: an event that the server fires to the
// plugin's listeners; every event of the stand-in may be cancelled.
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public String getEventName() {
		return getClass().getSimpleName();
	}
}
