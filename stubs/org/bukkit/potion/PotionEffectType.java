package org.bukkit.potion;

/** Stand-in for Bukkit's potion effect types. */
public enum PotionEffectType {
	INVISIBILITY
}
