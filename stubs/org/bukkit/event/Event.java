package org.bukkit.event;

/** Stand-in for Bukkit's Event, with the cancelled flag that its cancellable events carry. */
public abstract class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
