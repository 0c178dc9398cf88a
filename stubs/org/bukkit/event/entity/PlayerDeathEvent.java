/*
 * Holds a death's drops, dropped experience and message; unlike Bukkit's, it extends PlayerEvent
 * rather than EntityDeathEvent.
 */
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.inventory.ItemStack;

/** Stand-in for Bukkit's PlayerDeathEvent: what the death drops and announces. */
public class PlayerDeathEvent extends PlayerEvent {

	private final List<ItemStack> drops;
	private int exp;
	private String message;

	public PlayerDeathEvent(Player player, List<ItemStack> drops, int exp, String message) {
		super(player);
		this.drops = drops;
		this.exp = exp;
		this.message = message;
	}

	public List<ItemStack> getDrops() {
		return drops;
	}

	public int getDroppedExp() {
		return exp;
	}

	public void setDroppedExp(int exp) {
		this.exp = exp;
	}

	public String getDeathMessage() {
		return message;
	}

	public void setDeathMessage(String message) {
		this.message = message;
	}
}
