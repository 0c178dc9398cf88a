/*
 * Offers a chest menu listing every loaded world so a setup player can pick the game world.
 * openJoin only queues the player, and the menu opens on their first move event afterwards. A
 * click on a world item stores it in the config with a spawn height derived from the saved x and
 * z, saves, and sends the player into the game.
 */
package me.QuaroLio.Pixelfield;

import java.util.ArrayList;

import me.QuaroLio.Pixelfield.Lang.Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class WorldSelector implements Listener {

	public Pixelfield plugin = Pixelfield.instance;

	/**
	 * Players waiting for the menu. Static, so openJoin and the listener share it.
	 */
	private static ArrayList<Player> players = new ArrayList<>();

	public WorldSelector(Pixelfield plugin) {

	}

	// --------------------------------------------------------- Open
	public static void open(Player p) {
		String title = ChatColor.BOLD + "PF - " + Messages.msg(p, "typeworld");
		// A title longer than 32 characters is cut to its first 30.
		if (title.length() > 32) {
			title = title.substring(0, 30);
		}
		// 27 slots, so only the first 27 worlds fit.
		Inventory inv = Bukkit.createInventory(p, 27, title);

		for (World w : Bukkit.getWorlds()) {
			ItemStack item = new ItemStack(Material.GRASS);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(w.getName());
			item.setItemMeta(meta);
			// Worlds ending in "_nether" show netherrack, those ending in "_the_end" show end
			// stone, and all others show grass.
			if (w.getName().endsWith("_nether"))
				item.setType(Material.NETHERRACK);

			if (w.getName().endsWith("_the_end"))
				item.setType(Material.ENDER_STONE);
			inv.addItem(item);
		}
		p.openInventory(inv);
	}

	public static void openJoin(Player p) {
		players.add(p);
	}

	// --------------------------------------------------------- Listener
	@EventHandler(priority = EventPriority.LOW)
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		// Removed before opening, so the menu opens once per queued join.
		if (players.contains(p)) {
			players.remove(p);
			open(p);
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		// Only menus whose title contains bold "PF" are handled here.
		if (!e.getInventory().getTitle().contains(ChatColor.BOLD + "PF"))
			return;
		// Only a world in the menu counts: not an empty slot (air) nor an item of the own inventory.
		if (e.getCurrentItem() != null && e.getCurrentItem().getType() != Material.AIR
				&& e.getRawSlot() < e.getInventory().getSize()) {
			p.updateInventory();

			// The item's display name is the world name set in open.
			String world = e.getCurrentItem().getItemMeta().getDisplayName();
			plugin.getConfig().set("world", world);
			World w = Bukkit.getWorld(world);
			int x = plugin.getConfig().getInt("x");
			int z = plugin.getConfig().getInt("z");
			// Two above the highest block, so with its top block at 64 the start y becomes 66.
			int y = w.getHighestBlockYAt(x, z) + 2;
			plugin.getConfig().set("y", y);

			String message = Messages.msg(p, "worldset");
			message = ChatColor.translateAlternateColorCodes('&', message);
			p.sendMessage(plugin.prefix + message);

			plugin.saveConfig();
			p.closeInventory();
			Game.join(p);
			e.setCancelled(true);
		}
	}
}
