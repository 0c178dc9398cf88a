package org.bukkit;

/** Stand-in for Bukkit's item and block types: those the plug-in names, and the stand-in world's ground and signs. */
public enum Material {
	AIR, DIRT, SIGN_POST, SLIME_BALL, COMPASS, GOLD_INGOT, MAGMA_CREAM, STICK, IRON_BARDING, IRON_SWORD, REDSTONE_COMPARATOR,
	INK_SACK, POWERED_MINECART, COCOA, GRASS, NETHERRACK, ENDER_STONE
}
