package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for Bukkit's BukkitRunnable, with the stand-in server's scheduler: time moves only when
 * the server is told to wait a number of ticks.
 */
public abstract class BukkitRunnable implements Runnable {

	private static final List<BukkitRunnable> tasks = new ArrayList<BukkitRunnable>();
	private static long now;
	private long next, period;
	private boolean cancelled;

	public void runTaskTimer(Plugin plugin, long delay, long period) {
		next = now + delay;
		this.period = period;
		tasks.add(this);
	}

	public void cancel() {
		cancelled = true;
		tasks.remove(this);
	}

	/** Runs every task that falls due within the next ticks, in order. */
	public static void tick(long ticks) {
		for (long end = now + ticks; now < end;) {
			now++;
			for (BukkitRunnable task : new ArrayList<BukkitRunnable>(tasks))
				if (!task.cancelled && task.next == now) {
					task.next += task.period;
					task.run();
				}
		}
	}
}
