package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Stand-in for a player on the stand-in server. Messages, kicks and plugin messages are printed on
 * the console. It models no experience bar, health, hunger, fire, vehicles, bed, sneaking or
 * sprinting, so their setters do nothing.
 */
public class Player implements CommandSender, InventoryHolder {

	/** The server's own player object, which holds the client's locale, as getHandle() gives it. */
	public static class Handle {
		public String locale;
	}

	private final Handle handle = new Handle();
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final List<PotionEffect> effects = new ArrayList<PotionEffect>();
	private Location location, compass;
	private GameMode mode = GameMode.SURVIVAL;
	private boolean flying, allowFlight;
	private int level;
	public int held;
	public Inventory open;
	public Player killer;

	public Player(String name, String locale, Location location) {
		this.name = name;
		this.location = location;
		compass = location;
		handle.locale = locale;
	}

	public Handle getHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + Server.plain(message));
	}

	/** An op has every permission; anyone else only those granted to the name. */
	public boolean hasPermission(String node) {
		Set<String> granted = Bukkit.server.grants.get(name);
		return granted != null && (granted.contains("*") || granted.contains(node));
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location loc) {
		if (loc.getWorld() == null)
			throw new IllegalArgumentException("the location has no world");
		location = loc;
		return true;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(held);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public void setGameMode(GameMode mode) {
		this.mode = mode;
	}

	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public boolean addPotionEffect(PotionEffect effect, boolean force) {
		// force is ignored and an effect of the same type is always replaced, whereas Bukkit
		// returns false and keeps the old effect when force is false.
		removePotionEffect(effect.getType());
		return effects.add(effect);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<PotionEffect>(effects);
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.removeIf(e -> e.getType() == type);
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setCompassTarget(Location loc) {
		compass = loc;
	}

	public void setExp(float exp) {
	}

	public void setSneaking(boolean sneak) {
	}

	public void setSprinting(boolean sprinting) {
	}

	public void setFoodLevel(int food) {
	}

	public void setBedSpawnLocation(Location loc) {
	}

	public void setMaxHealth(double health) {
	}

	public void setHealth(double health) {
	}

	public void setFireTicks(int ticks) {
	}

	public boolean isInsideVehicle() {
		return false;
	}

	public boolean leaveVehicle() {
		return false;
	}

	public void openInventory(Inventory inv) {
		// Only records the menu: unlike Bukkit, no InventoryOpenEvent is fired and nothing is
		// returned.
		open = inv;
	}

	public void closeInventory() {
		open = null;
	}

	public void updateInventory() {
	}

	public void kickPlayer(String reason) {
		System.out.println(name + " was kicked: " + Server.plain(reason));
		// Unlike Bukkit, no PlayerKickEvent or PlayerQuitEvent is fired; the player just leaves
		// the server's list.
		Bukkit.server.players.remove(name);
	}

	/** Printed as the proxy reads it: the UTF strings of the message. */
	public void sendPluginMessage(Plugin plugin, String channel, byte[] message) {
		if (!Bukkit.server.getMessenger().isOutgoingChannelRegistered(plugin, channel))
			throw new IllegalArgumentException("channel " + channel + " is not registered");
		StringBuilder text = new StringBuilder(name + " -> " + channel + ":");
		try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(message))) {
			while (in.available() > 0)
				text.append(' ').append(in.readUTF());
		} catch (IOException e) {
			text.append(" (unreadable)");
		}
		System.out.println(text);
	}

	public Player getKiller() {
		return killer;
	}

	@Override
	public String toString() {
		return name + ": " + mode + ", level " + level + ", flying " + flying + " (allowed " + allowFlight + "), at "
				+ location + ", compass " + compass + ", effects " + effects;
	}
}
