package org.bukkit.inventory;

/** Stand-in for a Bukkit inventory: numbered slots and a title. */
public class Inventory {

	private final ItemStack[] slots;
	private final String title;

	public Inventory(int size, String title) {
		slots = new ItemStack[size];
		this.title = title;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	/** Puts the item into the first empty slot. */
	public void addItem(ItemStack item) {
		for (int i = 0; i < slots.length; i++)
			if (slots[i] == null) {
				slots[i] = item;
				return;
			}
	}

	public void clear() {
		java.util.Arrays.fill(slots, null);
	}

	public int getSize() {
		return slots.length;
	}

	public String getName() {
		return title;
	}

	public String getTitle() {
		return title;
	}
}
