package org.bukkit;

/** Stand-in for Bukkit's sounds. */
public enum Sound {
	ITEM_PICKUP
}
