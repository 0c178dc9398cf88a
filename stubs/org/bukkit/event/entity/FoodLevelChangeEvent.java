package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/** Stand-in for Bukkit's FoodLevelChangeEvent. */
public class FoodLevelChangeEvent extends PlayerEvent {

	/**
	 * Holds no food level, which Bukkit's event carries.
	 */
	public FoodLevelChangeEvent(Player player) {
		super(player);
	}
}
