package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** Stand-in for Bukkit's InventoryClickEvent: a click on a slot of the open menu, or of the own inventory. */
public class InventoryClickEvent extends Event {

	private final Player who;
	private final Inventory inventory;
	private final ItemStack current;
	private final int rawSlot;

	public InventoryClickEvent(Player who, Inventory inventory, ItemStack current, int rawSlot) {
		this.who = who;
		this.inventory = inventory;
		this.current = current;
		this.rawSlot = rawSlot;
	}

	public Player getWhoClicked() {
		return who;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getCurrentItem() {
		return current;
	}

	/** The slot as the view numbers it: the open menu's slots first, then the own inventory's. */
	public int getRawSlot() {
		return rawSlot;
	}
}
