package com.shampaggon.crackshot;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stand-in for the CrackShot guns plug-in's utility: it hands out the weapons of weapons.properties,
 * each as an item of its type named after the weapon.
 */
public class CSUtility {

	private final Properties weapons = new Properties();

	public CSUtility() {
		try (InputStream in = CSUtility.class.getResourceAsStream("weapons.properties")) {
			weapons.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The title is matched ignoring case; an unknown or null title gives nothing. */
	public void giveWeapon(Player player, String weaponTitle, int amount) {
		for (String title : weapons.stringPropertyNames())
			if (title.equalsIgnoreCase(weaponTitle)) {
				ItemStack item = new ItemStack(Material.valueOf(weapons.getProperty(title)));
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(title);
				item.setItemMeta(meta);
				item.setAmount(amount);
				player.getInventory().addItem(item);
			}
	}
}
