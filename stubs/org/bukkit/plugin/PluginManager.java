package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Stand-in for Bukkit's PluginManager: the enabled plug-ins by name, and the event handlers of the
 * registered listeners, called in priority order.
 */
public class PluginManager {

	public final Set<String> enabled = new HashSet<String>();
	private final List<Entry<Method, Listener>> handlers = new ArrayList<Entry<Method, Listener>>();

	public void registerEvents(Listener listener, Plugin plugin) {
		// Bukkit throws IllegalPluginAccessException here rather than IllegalStateException.
		if (!isPluginEnabled(plugin.getDescription().getName()))
			throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
		for (Method m : listener.getClass().getMethods())
			if (m.isAnnotationPresent(EventHandler.class))
				handlers.add(new SimpleEntry<Method, Listener>(m, listener));
		handlers.sort(Comparator.comparing(h -> h.getKey().getAnnotation(EventHandler.class).priority()));
	}

	public boolean isPluginEnabled(String name) {
		return enabled.contains(name);
	}

	public void disablePlugin(Plugin plugin) {
		if (enabled.remove(plugin.getDescription().getName())) {
			// Drops the handlers of every plug-in before onDisable runs, whereas Bukkit removes
			// only this plug-in's listeners, after onDisable.
			handlers.clear();
			plugin.onDisable();
		}
	}

	/** Every handler runs, even after another cancelled the event; one that throws is logged. */
	public void callEvent(Event event) {
		for (Entry<Method, Listener> h : new ArrayList<Entry<Method, Listener>>(handlers)) {
			if (!h.getKey().getParameterTypes()[0].isInstance(event))
				continue;
			try {
				h.getKey().invoke(h.getValue(), event);
			} catch (ReflectiveOperationException e) {
				Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
				System.out.println("Could not pass event " + event.getClass().getSimpleName() + " to "
						+ h.getValue().getClass().getSimpleName() + ": " + cause);
				cause.printStackTrace();
			}
		}
	}
}
