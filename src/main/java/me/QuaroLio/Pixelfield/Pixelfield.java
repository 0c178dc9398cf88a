/*
 * Main plugin class of the game. onEnable stores the static instance first, because the listeners
 * read Pixelfield.instance when they are built. It then prepares config, metrics, the CrackShot
 * check, the update check, Game state and the three listeners, in that order. Commands /update,
 * /pf, /setstart, /build and /protect are handled for players only.
 */
package me.QuaroLio.Pixelfield;

import java.io.File;
import java.io.IOException;

import me.QuaroLio.Pixelfield.Lang.Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Pixelfield extends JavaPlugin {

	// --------------------------------------------------------- Plugin
	// variables
	public static Pixelfield instance;
	/**
	 * Set by loadUpdater when a newer version exists. onJoin then tells pf.update holders, using
	 * newversion.
	 */
	public boolean update = false;
	String newversion = null;
	/**
	 * Project id passed to every Updater call.
	 */
	private int id = 79374;
	/**
	 * Built at field initialisation from the plugin description's prefix and placed before every
	 * chat message of the plugin.
	 */
	public String prefix = "" + ChatColor.GOLD + ChatColor.STRIKETHROUGH + "={ "
			+ ChatColor.RESET + ChatColor.GREEN + getDescription().getPrefix()
			+ ChatColor.GOLD + ChatColor.STRIKETHROUGH + " }= "
			+ ChatColor.RESET + ChatColor.GRAY;

	public void onEnable() {
		instance = this;
		// Opens the outgoing BungeeCord plugin-messaging channel, which Bukkit requires before any
		// message is sent on it.
		this.getServer().getMessenger()
				.registerOutgoingPluginChannel(this, "BungeeCord");
		loadConfig();
		loadMetrics();
		checkExternPlugins();
		loadUpdater();
		Game.enable();
		Bukkit.getPluginManager().registerEvents(new MyListener(this), this);
		Bukkit.getPluginManager().registerEvents(new GUI(this), this);
		Bukkit.getPluginManager()
				.registerEvents(new WorldSelector(this), this);
	}

	// --------------------------------------------------------- Extern plugins
	private void checkExternPlugins() {
		// Without an enabled CrackShot the plugin disables itself after telling the console.
		if (Bukkit.getPluginManager().isPluginEnabled("CrackShot"))
			return;
		Bukkit.getConsoleSender()
				.sendMessage(
						prefix + "You need 'CrackShot' " + ChatColor.RED
								+ "(http://dev.bukkit.org/bukkit-plugins/crackshot/)");
		Bukkit.getPluginManager().disablePlugin(this);
	}

	// --------------------------------------------------------- Updater
	private void loadUpdater() {
		// The "updater" config switch turns the check off.
		if (!this.getConfig().getBoolean("updater"))
			return;
		Updater updater = new Updater(this, id, this.getFile(),
				Updater.UpdateType.NO_DOWNLOAD, false);
		Updater.UpdateResult result = updater.getResult();
		switch (result) {
		case UPDATE_AVAILABLE:
			update = true;
			newversion = updater.getLatestGameVersion();
			Bukkit.getConsoleSender().sendMessage(
					prefix + "New Version: " + ChatColor.RED + newversion);
		default:
			return;
		}
	}

	// --------------------------------------------------------- Metrics

	private void loadMetrics() {
		try {
			Metrics metrics = new Metrics(this);
			metrics.start();
		} catch (IOException e) {
			// Failed to submit the stats :-(
		}
	}

	// --------------------------------------------------------- Configuration
	private void loadConfig() {
		// Defaults are start point 0,0,0, updater on and "none" as fallback server. copyDefaults
		// writes them into the config saved next.
		if (!new File(getDataFolder() + "config.yml").exists()) {
			getConfig().addDefault("updater", true);
			getConfig().addDefault("Fallback_Server", "none");
			getConfig().addDefault("x", 0);
			getConfig().addDefault("y", 0);
			getConfig().addDefault("z", 0);
			getConfig().options().copyDefaults(true);
		}
		saveConfig();
	}

	// --------------------------------------------------------- Disabling
	public void onDisable() {
		// Game.disable runs before the final save, so anything it writes to the config is kept.
		Game.disable();
		saveConfig();
	}

	// --------------------------------------------------------- Commands
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel,
			String[] args) {
		// The commands are a player's; the console gets no reply.
		if (!(sender instanceof Player))
			return true;
		Player p = (Player) sender;

		if (cmd.getName().equalsIgnoreCase("update")) {
			if (p.hasPermission("pf.update")) {
				update();
				p.sendMessage(prefix + Messages.msg(p, "updated"));
			} else
				p.sendMessage(prefix + Messages.msg(p, "perm"));
			return true;
		}

		if (cmd.getName().equalsIgnoreCase("pf")) {
			p.sendMessage(prefix + "/pf " + ChatColor.GOLD
					+ Messages.msg(p, "pf"));
			p.sendMessage(prefix + "/update " + ChatColor.GOLD
					+ Messages.msg(p, "update"));
			p.sendMessage(prefix + "/setstart " + ChatColor.GOLD
					+ Messages.msg(p, "setstart"));
			p.sendMessage(prefix + "/build " + ChatColor.GOLD
					+ Messages.msg(p, "build"));
			p.sendMessage(prefix + "/protect " + ChatColor.GOLD
					+ Messages.msg(p, "help_protect"));
			// /pf also reloads the config from disk, so values set in memory but not saved are
			// dropped.
			reloadConfig();
			return true;
		}

		if (cmd.getName().equalsIgnoreCase("protect")
				&& p.hasPermission("pf.protect")) {
			p.sendMessage(prefix + "Coming soon");
			return true;
		}

		if (cmd.getName().equalsIgnoreCase("setstart")) {
			if (p.hasPermission("pf.setstart")) {
				// The exact position is saved, not block-aligned, and the world is also set. This
				// makes the world-setup path on join stop because "world" now exists.
				double x = p.getLocation().getX();
				double y = p.getLocation().getY();
				double z = p.getLocation().getZ();
				getConfig().set("x", x);
				getConfig().set("y", y);
				getConfig().set("z", z);
				getConfig()
						.set("world", p.getLocation().getWorld().getName());
				saveConfig();

				p.sendMessage(prefix + Messages.msg(p, "startset"));

			} else
				p.sendMessage(prefix + Messages.msg(p, "perm"));
			return true;
		}

		if (cmd.getName().equalsIgnoreCase("build")) {
			if (p.hasPermission("pf.build")) {
				Game.build(p);
			} else
				p.sendMessage(prefix + Messages.msg(p, "perm"));
			return true;

		}
		return true;
	}

	public void update() {
		// NO_VERSION_CHECK downloads the latest file without comparing versions.
		new Updater(this, id, this.getFile(), Updater.UpdateType.NO_VERSION_CHECK, true);
	}
}
