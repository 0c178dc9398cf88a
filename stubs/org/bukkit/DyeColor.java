package org.bukkit;

/** Stand-in for Bukkit's dye colours. */
public enum DyeColor {
	GRAY
}
