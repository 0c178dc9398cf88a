/*
 * Keeps the game state in static collections shared across the plugin: per-player weapon choices
 * for three categories and gold, both keyed by player name, plus the players in build mode and the
 * protected blocks. enable loads the maps from the plugin config, and disable sends everyone away,
 * writes the maps back and saves. In between, join, kill and the GUI listener go through
 * resetPlayer, which strips a player with goNaked and re-equips them with giveItems. Gold shows as
 * an item in hotbar slot 8 and as the experience level, and destroyBlock and leaveCountdown run
 * once-a-second scheduler tasks.
 */
package me.QuaroLio.Pixelfield;

import com.shampaggon.crackshot.CSUtility;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.QuaroLio.Pixelfield.Lang.Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class Game {
	
	private static Pixelfield plugin = Pixelfield.instance;
	/**
	 * Player name to weapon display name for each category, filled by the GUI listener and read in
	 * giveItems.
	 */
	public static HashMap<String, String> first = new HashMap<String, String>();
	public static HashMap<String, String> second = new HashMap<String, String>();
	public static HashMap<String, String> third = new HashMap<String, String>();
	/**
	 * Player name to gold balance; getGold reads a missing key as 0.
	 */
	public static HashMap<String, Integer> gold = new HashMap<String, Integer>();
	/**
	 * Holds Player objects, so membership depends on the object, not the name.
	 */
	public static ArrayList<Player> build = new ArrayList<Player>();
	/**
	 * Blocks that destroyBlock leaves in place instead of clearing.
	 */
	public static ArrayList<Block> protect = new ArrayList<Block>();
	static CSUtility guns = new CSUtility();

	
	
	/**
	 * Reads each map back from the config section of the same name, using getInt for gold and
	 * getString for weapons. The three weapon sections are read only inside the gold-section
	 * check, so with no gold section none of the maps is loaded.
	 */
	public static void enable() {
		if (plugin.getConfig().getConfigurationSection("gold") != null) {		
			for (String key : plugin.getConfig().getConfigurationSection("gold").getKeys(false)) {
				gold.put(key, plugin.getConfig().getInt("gold." + key));
		}
		if (plugin.getConfig().getConfigurationSection("first") != null) {
		for (String key : plugin.getConfig().getConfigurationSection("first").getKeys(false)) {
			first.put(key, plugin.getConfig().getString("first." + key));
		}
		}
		if (plugin.getConfig().getConfigurationSection("second") != null) {
		for (String key : plugin.getConfig().getConfigurationSection("second").getKeys(false)) {
			second.put(key, plugin.getConfig().getString("second." + key));
		}
		}
		if (plugin.getConfig().getConfigurationSection("third") != null) {
		for (String key : plugin.getConfig().getConfigurationSection("third").getKeys(false)) {
			third.put(key, plugin.getConfig().getString("third." + key));
		} 
		}
		
		} else {
			return;
		}
	}
	
	
	
	
	
	public static void join(Player p) {
		resetPlayer(p);
		toSpawn(p);
	}
	
	public static void resetPlayer(Player p) {
		goNaked(p);
		giveItems(p);
	}
	
	public static void build(Player p) {
		if (build.contains(p)) {
			resetPlayer(p);
			toSpawn(p);
			build.remove(p);
			p.sendMessage(plugin.prefix + Messages.msg(p, "buildoff"));
		} else {
			build.add(p);
			// goNaked sets adventure mode and turns flight off, so creative mode and flying have
			// to be set after it.
			goNaked(p);
			p.setGameMode(GameMode.CREATIVE);
			p.setFlying(true);
			// Invisibility runs for 1000000 ticks, about 13.9 hours at 20 ticks per second, at
			// amplifier 2; turning build mode off calls resetPlayer, whose goNaked removes it.
			p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 1000000, 2), true);
			toSpawn(p);
			p.sendMessage(plugin.prefix + Messages.msg(p, "buildon"));
		}
	}
	
	/**
	 * Players are sent away before the maps are written, and the final saveConfig persists the
	 * values the four save methods put into the config.
	 */
	public static void disable() {
		for (Player p : Bukkit.getOnlinePlayers()) {
			sendToServer(p);
		}
		saveGold();
		saveFirst();
		saveSecond();
		saveThird();
		plugin.saveConfig();
	}
	
	
	/**
	 * Writes entries under gold.<name> in the in-memory config, which reaches disk only through
	 * saveConfig. Entries are added or overwritten, never removed.
	 */
	public static void saveGold() {
		for (Map.Entry<String, Integer> entry : gold.entrySet()) {
			plugin.getConfig().set("gold." + entry.getKey(), entry.getValue());

		}
	}
	
	public static void saveFirst() {
		for (Map.Entry<String, String> entry : first.entrySet()) {
			plugin.getConfig().set("first." + entry.getKey(), entry.getValue());

		}
	}
	
	public static void saveSecond() {
		for (Map.Entry<String, String> entry : second.entrySet()) {
			plugin.getConfig().set("second." + entry.getKey(), entry.getValue());

		}
	}
	
	public static void saveThird() {
		for (Map.Entry<String, String> entry : third.entrySet()) {
			plugin.getConfig().set("third." + entry.getKey(), entry.getValue());

		}
	}
	
	/**
	 * Reads the spawn from the world, x, y and z config keys. Any exception while resolving or
	 * teleporting is caught; players with pf.setstart are then shown WorldSelector, and others
	 * stay where they are.
	 */
	public static void toSpawn(Player p) {
		try {
			World w = Bukkit.getWorld(plugin.getConfig().getString("world"));
			double x = plugin.getConfig().getDouble("x");
			double y = plugin.getConfig().getDouble("y");
			double z = plugin.getConfig().getDouble("z");
			Location loc =  new Location(w, x, y, z);
			p.teleport(loc);
		} catch (Exception e) {
			if (p.hasPermission("pf.setstart")) {
				WorldSelector.open(p);
			}
		}
	
	}
	
	/**
	 * Sets the block to air unless it is in protect, then restores its earlier type after a random
	 * delay. The counter starts between 5 and 14, and the task runs every 20 ticks after a 20-tick
	 * delay, restoring when i is 0. A start of 5 restores on the sixth run, 120 ticks later, with
	 * a pickup sound.
	 */
	public static void destroyBlock(Block b) {
		Location loc = b.getLocation();
		// Captured before the change so the task can put the same type back; a protected block is
		// set to it too, leaving it as it was.
		Material before = b.getType();
		if (!protect.contains(b)) {
			 
			loc.getWorld().getBlockAt(loc).setType(Material.AIR);
		}
		new BukkitRunnable() {
			
			int i = (int) (5 + Math.random() * 10);
			@Override
			public void run() {
				if (i == 0) {
					loc.getWorld().getBlockAt(loc).setType(before);
					loc.getWorld().playSound(loc, Sound.ITEM_PICKUP, 3, 1);
					cancel();
				}
				i--;
				
			}
		}.runTaskTimer(plugin, 20, 20);
	}
	
	
	/**
	 * Returns the player to a clean state: empty inventory and armor, no flight, zero experience,
	 * full food and health, no fire, vehicle, potion effects or bed spawn, and adventure mode.
	 */
	public static void goNaked(Player p) {
		PlayerInventory inv = p.getInventory();
		inv.setArmorContents(new ItemStack[4]);
		inv.clear();
		p.setAllowFlight(false);
		p.setFlying(false);
		p.setExp(0F);
		p.setLevel(0);
		p.setCompassTarget(p.getLocation());
		p.setSneaking(false);
		p.setSprinting(false);
		p.setFoodLevel(20);
		p.setBedSpawnLocation(null);
		p.setMaxHealth(20.0);
		p.setHealth(20.0);
		p.setFireTicks(0);
		if (p.isInsideVehicle()) {
			p.leaveVehicle();
		}
		p.closeInventory();
		p.updateInventory();
		for (PotionEffect effect : p.getActivePotionEffects())
			p.removePotionEffect(effect.getType());
		p.setGameMode(GameMode.ADVENTURE);
		
	}
	
	/**
	 * Slot 6 gets the compass, slot 7 the leave item and slot 8 the gold from updateGold; the
	 * three weapons are given by name from the maps.
	 */
	public static void giveItems(Player p) {
		
		updateGold(p);
		
		ItemStack leave = new ItemStack(Material.SLIME_BALL);
		ItemMeta m = leave.getItemMeta();
		m.setDisplayName(ChatColor.AQUA + Messages.msg(p, "leave"));
		leave.setItemMeta(m);
		
		ItemStack comp = new ItemStack(Material.COMPASS);
		ItemMeta com1 = comp.getItemMeta();
		com1.setDisplayName(ChatColor.GOLD + Messages.msg(p, "compass"));
		comp.setItemMeta(com1);
		
		
		guns.giveWeapon(p, Game.first.get(p.getName()), 1);
		guns.giveWeapon(p, Game.second.get(p.getName()), 1);
		guns.giveWeapon(p, Game.third.get(p.getName()), 1);
		p.getInventory().setItem(7, leave);
		p.getInventory().setItem(6, comp);
		
	}

	
	
	/**
	 * Players with no entry have 0 gold.
	 */
	public static int getGold(Player p) {
		return gold.containsKey(p.getName()) ? gold.get(p.getName()) : 0;
	}
	
	/**
	 * Adds to the balance and refreshes the gold item and level; removeGold mirrors it. Neither
	 * bounds the result, so 3 gold minus 5 stores -2.
	 */
	public static void giveGold(Player p, int i) {
		int g = Game.getGold(p) + i;
		gold.put(p.getName(), g);
		plugin.saveConfig();
		updateGold(p);
		
	}

	public static void removeGold(Player p, int i) {
		int g = Game.getGold(p) - i;
		gold.put(p.getName(), g);
		plugin.saveConfig();
		updateGold(p);

	}
	
	
	/**
	 * Shows the balance twice, as the stack size of a gold ingot in slot 8 and as the experience
	 * level. For 12 gold the ingot is named with the translated gold label followed by 12, and the
	 * stack holds 12.
	 */
	public static void updateGold(Player p) {
		int g = Game.getGold(p);
		ItemStack goldingot = new ItemStack(Material.GOLD_INGOT);
		ItemMeta meta = goldingot.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD + Messages.msg(p, "gold")+ " " + ChatColor.AQUA + g);
		goldingot.setItemMeta(meta);
		goldingot.setAmount(getGold(p));
		p.getInventory().setItem(8, goldingot);
		p.setLevel(getGold(p));
		p.updateInventory();	
	}
	
	/**
	 * Sends the victim to spawn and re-equips them. For a player kill, the killer gains 20 gold
	 * and the victim loses 5, and every online player gets the kill message in their own language
	 * with %dead% and %killer% filled in.
	 */
	public static void kill(Player p, Player killer) {
		toSpawn(p);
		resetPlayer(p);
		// A death that no player caused changes no gold and announces nothing.
		if (killer == null)
			return;
		giveGold(killer, 20);
		removeGold(p, 5);
		for (Player p2 : Bukkit.getOnlinePlayers()) {
			// The victim gets the message once, after the loop.
			if (p2 == p)
				continue;
			String message = Messages.msg(p2, "kill");
			message = message.replace("%dead%", p.getName());
			message = message.replace("%killer%", killer.getName());
			message = ChatColor.translateAlternateColorCodes('&', message);
			
			p2.sendMessage(plugin.prefix + message);
		}
		String message = Messages.msg(p, "kill");
		message = message.replace("%dead%", p.getName());
		message = message.replace("%killer%", killer.getName());
		message = ChatColor.translateAlternateColorCodes('&', message);
		p.sendMessage(plugin.prefix + message);
	}
	
	public static boolean isBuilding(Player p) {
		return build.contains(p);
	}

	/**
	 * If Fallback_Server is none, in any letter case, the player is kicked with the thank-you
	 * text. Otherwise a Connect request naming that server is written with writeUTF and sent on
	 * the BungeeCord plugin channel, which asks the proxy to move the player.
	 */
	public static void sendToServer(Player p) {
		String targetServer = plugin.getConfig().getString("Fallback_Server");
		if (targetServer.equalsIgnoreCase("none")) {
			p.kickPlayer(plugin.prefix + Messages.msg(p, "thankyou"));
			return;
		
		}
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(b);

		try {
			out.writeUTF("Connect");
			out.writeUTF(targetServer);

		} catch (Exception e) {
		         e.printStackTrace();
		         p.kickPlayer(plugin.prefix + Messages.msg(p, "thankyou"));
		 }
			p.sendPluginMessage(plugin, "BungeeCord", b.toByteArray());

		}

	
	/**
	 * Counts down with a magma cream stack in slot 7. Once a second after a one-second delay, the
	 * task sets the stack size to i, from 5 down to 0; at 0 it puts the leave slime ball back and
	 * stops. Right after scheduling, slot 7 holds the slime ball until the first run.
	 */
	public static void leaveCountdown(Player p) {
		ItemStack slime = new ItemStack(Material.SLIME_BALL);
		ItemMeta m = slime.getItemMeta();
		m.setDisplayName(ChatColor.AQUA + Messages.msg(p, "leave"));
		slime.setItemMeta(m);
		
		ItemStack magma = new ItemStack(Material.MAGMA_CREAM);
		ItemMeta meta = magma.getItemMeta();
		meta.setDisplayName(ChatColor.RED + Messages.msg(p, "sure"));
		magma.setItemMeta(meta);
		magma.setAmount(5);
		p.getInventory().setItem(7, magma);
		
		
		new BukkitRunnable()
		{
			int i = 5;
			@Override
			public void run() {
				magma.setAmount(i);
				p.getInventory().setItem(7, magma);
				if (i <= 0) {
					p.getInventory().setItem(7, slime);
					cancel();
				}
				i--;
			}
		}.runTaskTimer(plugin, 20, 20);
		p.getInventory().setItem(7, slime);
		
		
	}
	
	/**
	 * A null target leaves the compass pointing where it was.
	 */
	public static void setCompass(Player p, Player targ) {
		if (targ != null) {
			p.setCompassTarget(targ.getLocation());
		}
	}
	
	
}
