/*
 * Runs the game rules for every player as Bukkit event handlers. Players not in build mode cannot
 * break or place blocks, use inventories, drop or pick up items, or run most commands, and they
 * never lose hunger or drop loot. Plugin config entries for the start point and world are read to
 * place respawns and written during setup. The static listening flag links onJoin to onChat: a
 * setup player who joins before any world is configured arms it, and the next world name they type
 * in chat is stored. Game holds the shared state, such as build, gold and weapon choices.
 */
package me.QuaroLio.Pixelfield;

import me.QuaroLio.Pixelfield.Lang.Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MyListener implements Listener {
	public MyListener(Pixelfield plugin) {

	}

	/**
	 * Static, so it is shared by every listener instance. onJoin sets it true, and onChat clears
	 * it once a valid world or "exit" is typed.
	 */
	private static boolean listening = false;
	/**
	 * Read when the class loads, which is at the first new MyListener in onEnable, after instance
	 * has been assigned there.
	 */
	private static Pixelfield plugin = Pixelfield.instance;

	// --------------------------------------------------------- Event
	@EventHandler(priority = EventPriority.HIGH)
	public void onBreak(BlockBreakEvent e) {
		// The cancel also runs for players who are not in any game, so only build mode allows
		// breaking.
		if (!Game.isBuilding(e.getPlayer()))
			e.setCancelled(true);
	}

	// --------------------------------------------------------- Event
	@EventHandler(priority = EventPriority.HIGH)
	public void onDestroy(EntityExplodeEvent e) {
		// Emptying the list keeps the explosion itself but removes every block from it, so no
		// block is destroyed.
		e.blockList().clear();
	}

	// --------------------------------------------------------- Event
	@EventHandler(priority = EventPriority.HIGH)
	public void onBuild(BlockPlaceEvent e) {
		if (!Game.isBuilding(e.getPlayer()))
			e.setCancelled(true);
	}

	// --------------------------------------------------------- Protect
	@EventHandler(priority = EventPriority.HIGH)
	public void onProtect(PlayerInteractEvent e) {
		// Marks the two corners prot1 and prot2 with a stick named with the player's localized
		// "protect" text.
		Player p = e.getPlayer();

		// A stick is rebuilt for each event so the held item can be compared with it by equals,
		// name included. Because the name comes from Messages.msg for this player, the match
		// depends on the player's language.
		ItemStack stick = new ItemStack(Material.STICK);
		ItemMeta meta = stick.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD + Messages.msg(p, "protect"));
		stick.setItemMeta(meta);

		// A left click stores corner 1 and a right click stores corner 2. The values are only set
		// in memory and reach disk on the next saveConfig, for example in onDisable.
		if (e.getAction() == Action.LEFT_CLICK_BLOCK) {
			if (p.getItemInHand().equals(stick)) {
				Location loc = e.getClickedBlock().getLocation();
				plugin.getConfig().set("prot1.x", loc.getBlockX());
				plugin.getConfig().set("prot1.y", loc.getBlockY());
				plugin.getConfig().set("prot1.z", loc.getBlockZ());
				plugin.getConfig().set("prot1.world", loc.getWorld().getName());
			}
			return;
		}
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (p.getItemInHand().equals(stick)) {
				Location loc = e.getClickedBlock().getLocation();
				plugin.getConfig().set("prot2.x", loc.getBlockX());
				plugin.getConfig().set("prot2.y", loc.getBlockY());
				plugin.getConfig().set("prot2.z", loc.getBlockZ());
				plugin.getConfig().set("prot2.world", loc.getWorld().getName());
			}
			return;
		}
	}

	// --------------------------------------------------------- Event
	@EventHandler(priority = EventPriority.HIGH)
	public void onRespawn(PlayerRespawnEvent e) {
		Player p = e.getPlayer();
		// getKiller is taken here, at respawn, rather than in onDeath, and is passed to Game.kill,
		// which may receive null when no player did the killing.
		Player killer = p.getKiller();
		World w = Bukkit
				.getWorld(plugin.getConfig().getString("world"));
		double x = plugin.getConfig().getDouble("x");
		double y = plugin.getConfig().getDouble("y");
		double z = plugin.getConfig().getDouble("z");
		Location loc = new Location(w, x, y, z);
		e.setRespawnLocation(loc);
		Game.kill(p, killer);
	}

	// --------------------------------------------------------- Event
	@EventHandler(priority = EventPriority.HIGH)
	public void onDeath(PlayerDeathEvent e) {
		// Nothing is dropped and no death message is shown, so a death only has its effect through
		// Game.kill on respawn.
		e.getDrops().clear();
		e.setDroppedExp(0);
		e.setDeathMessage("");
	}

	// --------------------------------------------------------- World
	// Listener
	@EventHandler(priority = EventPriority.HIGH)
	public void onChat(PlayerChatEvent e) {
		Player p = e.getPlayer();
		// Only active while setup is armed and only for pf.setup holders. Every other player's
		// chat passes untouched.
		if (listening && p.hasPermission("pf.setup")) {
			String world = e.getMessage();
			// Typing "exit" disarms setup without choosing a world, and the message is hidden from
			// chat.
			if (world.equalsIgnoreCase("exit")) {
				listening = false;
				e.setCancelled(true);
				return;
			}
			if (Bukkit.getWorld(world) != null) {
				plugin.getConfig().set("world", world);
				World w = Bukkit.getWorld(world);
				int x = plugin.getConfig().getInt("x");
				int z = plugin.getConfig().getInt("z");
				// Spawn y is one above the highest block at the saved x and z. For example, with
				// x=0, z=0 and the top block at 64, y becomes 65.
				int y = w.getHighestBlockYAt(x, z) + 1;
				plugin.getConfig().set("y", y);
				listening = false;

				String message = Messages.msg(p, "worldset");
				message = ChatColor.translateAlternateColorCodes('&', message);
				p.sendMessage(plugin.prefix + message);
				plugin.saveConfig();
				e.setCancelled(true);
			} else {
				String message = Messages.msg(p, "worlderror");
				message = ChatColor.translateAlternateColorCodes('&', message);
				p.sendMessage(plugin.prefix + message);
				// An unknown world name keeps listening armed, so the player can type another
				// name.
				e.setCancelled(true);
			}
		}
	}

	// --------------------------------------------------------- Cancel all
	// inventory-actions
	@EventHandler(priority = EventPriority.HIGH)
	public void onInventoryMove(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		// Players in Game.build are allowed all inventory actions, and every other click is
		// cancelled.
		if (Game.build.contains(p))
			return;

		// updateInventory runs before and after the cancel so the client's view matches the server
		// after the refused click.
		p.updateInventory();
		e.setCancelled(true);
		p.updateInventory();
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onCommand(PlayerCommandPreprocessEvent e) {
		// The match is on the whole message, so "/pf" passes but "/pf help" is blocked unless the
		// player is building.
		if (e.getMessage().equalsIgnoreCase("/update")
				|| e.getMessage().equalsIgnoreCase("/pf")
				|| e.getMessage().equalsIgnoreCase("/setstart")
				|| e.getMessage().equalsIgnoreCase("/build")
				|| Game.isBuilding(e.getPlayer()))
			return;
		e.getPlayer().sendMessage(
				plugin.prefix
						+ Messages.msg(e.getPlayer(), "nocommand"));
		e.setCancelled(true);
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onDrop(PlayerDropItemEvent e) {
		if (Game.build.contains(e.getPlayer()))
			return;
		e.setCancelled(true);
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onPickup(PlayerPickupItemEvent e) {
		if (Game.build.contains(e.getPlayer()))
			return;
		e.setCancelled(true);
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onItemLeave(PlayerInteractEvent e) {
		// Slime Ball --> Return to HUB (with countdown)
		// Magma cream --> Return to HUB (directly)
		Player p = e.getPlayer();
		// Both air and block right clicks count, and build-mode players are excluded, so builders
		// can hold these items without leaving.
		if ((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)
				&& !Game.build.contains(p)) {
			if (p.getItemInHand().getType().equals(Material.SLIME_BALL))
				Game.leaveCountdown(p);
			if (p.getItemInHand().getType().equals(Material.MAGMA_CREAM))
				Game.sendToServer(p);
		}
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onHunger(FoodLevelChangeEvent e) {
		e.setCancelled(true);
	}

	// --------------------------------------------------------- Compass
	@EventHandler(priority = EventPriority.HIGH)
	public void onMove(PlayerMoveEvent e) {
		// Points the compass at the nearest other player in the same world, skipping builders. For
		// example, with A 5 blocks away and B 12 blocks away, A is chosen, and targ stays null
		// when no one qualifies.
		Player p = e.getPlayer();
		Player targ = null;
		for (Player online : Bukkit.getOnlinePlayers()) {
			if (Game.isBuilding(online))
				continue;
			if (p.getWorld() == online.getWorld() && p != online) {
				// The first player found is taken, and each later one replaces it only if strictly
				// closer.
				if (targ == null
						|| p.getLocation().distance(online.getLocation()) < targ
								.getLocation().distance(p.getLocation())) {
					if (Game.isBuilding(targ))
						continue;
					targ = online;
				}
			}
		}
		Game.setCompass(p, targ);
	}

	// --------------------------------------------------------- Join
	@EventHandler(priority = EventPriority.HIGH)
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// First-time players, keyed by name, get 100 gold and the default first, second and third
		// weapon entries. Returning names keep theirs.
		if (!Game.gold.containsKey(p.getName())) {
			Game.giveGold(p, 100);
			Game.first.put(p.getName(), "ak-47");
			Game.second.put(p.getName(), "olympia");
			Game.third.put(p.getName(), "putty");
		}

		// --------------------------------------------------------- Updater
		if (p.hasPermission("pf.update") && plugin.update) {
			p.sendMessage(plugin.prefix
					+ Messages.msg(p, "newversion").replace("%version%", plugin.newversion));
			p.sendMessage(plugin.prefix
					+ Messages.msg(p, "typeupdate"));
		}

		// While no world is configured, a setup player is queued for the world menu and chat setup
		// is armed instead of being sent into the game.
		if (p.hasPermission("pf.setstart")
				&& !plugin.getConfig().contains("world")) {
			WorldSelector.openJoin(p);
			listening = true;
		} else {
			Game.join(p);
		}
	}

	// --------------------------------------------------------- Signs
	@EventHandler(priority = EventPriority.HIGH)
	public void onSign(SignChangeEvent e) {
		if (e.getLine(0).equalsIgnoreCase("[PF]")) {
			e.setLine(0, ChatColor.GREEN + "PF");
			if (e.getLine(1).equalsIgnoreCase("info")) {
				// Counts players outside build mode. For example, 10 online with 2 building and 20
				// slots shows "8/20".
				int players = Bukkit.getOnlinePlayers().length
						- Game.build.size();
				int max = Bukkit.getMaxPlayers();
				String world = plugin.getConfig().getString("world");
				e.setLine(1, ChatColor.GREEN + "Info");
				e.setLine(2, world);
				e.setLine(3, players + "/" + max);
				return;
			}
			if (e.getLine(1).equalsIgnoreCase("first")) {
				e.setLine(1, ChatColor.DARK_PURPLE + "1. weapon");
				return;
			}
			if (e.getLine(1).equalsIgnoreCase("second")) {
				e.setLine(1, ChatColor.DARK_PURPLE + "2. weapon");
				return;
			}
			if (e.getLine(1).equalsIgnoreCase("third")) {
				e.setLine(1, ChatColor.DARK_PURPLE + "3. weapon");
				return;
			}
			e.getBlock().breakNaturally();
		}
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onRightclick(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK
				&& e.getClickedBlock().getState() instanceof Sign) {
			Sign s = (Sign) e.getClickedBlock().getState();
			// Only signs converted by onSign match, because the colored lines are compared
			// exactly.
			if (s.getLine(0).equals(ChatColor.GREEN + "PF")) {
				if (s.getLine(1).equals(ChatColor.DARK_PURPLE + "1. weapon"))
					GUI.openFirst(p);
				if (s.getLine(1).equals(ChatColor.DARK_PURPLE + "2. weapon"))
					GUI.openSecond(p);
				if (s.getLine(1).equals(ChatColor.DARK_PURPLE + "3. weapon"))
					GUI.openThird(p);
				if (s.getLine(1).equalsIgnoreCase(ChatColor.GREEN + "Info")) {
					int players = Bukkit.getOnlinePlayers().length
							- Game.build.size();
					int max = Bukkit.getMaxPlayers();
					// Info signs refresh the player count on each right click, and s.update()
					// writes the change back to the block.
					s.setLine(3, players + "/" + max);
					s.update();
				}
			}
		}
	}
}
