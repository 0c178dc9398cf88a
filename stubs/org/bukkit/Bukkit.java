package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for Bukkit's static entry point: hands each call on to the running stand-in Server.
 */
public final class Bukkit {

	public static Server server;

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}

	public static CommandSender getConsoleSender() {
		return server.console;
	}

	/**
	 * World names are matched in lower case, and a null name throws, as on a real server.
	 */
	public static World getWorld(String name) {
		return server.worlds.get(name.toLowerCase());
	}

	public static List<World> getWorlds() {
		return new ArrayList<World>(server.worlds.values());
	}

	public static Player[] getOnlinePlayers() {
		return server.players.values().toArray(new Player[0]);
	}

	public static Inventory createInventory(InventoryHolder holder, int size, String title) {
		return new Inventory(size, title);
	}

	public static int getMaxPlayers() {
		return 20;
	}
}
