package org.bukkit.inventory;

/** Stand-in for a player's inventory: 36 slots and the armour. */
public class PlayerInventory extends Inventory {

	private ItemStack[] armor = new ItemStack[4];

	public PlayerInventory() {
		super(36, "container.inventory");
	}

	public void setArmorContents(ItemStack[] items) {
		armor = items;
	}
}
