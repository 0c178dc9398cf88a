package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for Bukkit's JavaPlugin. The server sets the description before it creates the plug-in,
 * so the subclass's fields can read it, and the data folder is plugins/NAME in the server folder.
 */
public abstract class JavaPlugin implements Plugin {

	private final PluginDescriptionFile description = Bukkit.server.description;
	private FileConfiguration config;

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Server getServer() {
		return Bukkit.server;
	}

	public File getDataFolder() {
		return new File(Bukkit.server.folder, "plugins/" + description.getName());
	}

	public File getFile() {
		return new File(Bukkit.server.folder, "plugins/" + description.getName() + ".jar");
	}

	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	public void reloadConfig() {
		config = FileConfiguration.load(new File(getDataFolder(), "config.yml"));
	}

	public void saveConfig() {
		getConfig().save(new File(getDataFolder(), "config.yml"));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
