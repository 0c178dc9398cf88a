package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

/** Stand-in for Bukkit's ItemStack: a type, an amount and a display name. */
public class ItemStack {

	private Material type;
	private int amount = 1;
	private String name;
	private MaterialData data;

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/** A copy: changes reach the stack only through setItemMeta. */
	public ItemMeta getItemMeta() {
		// Given for every type, even air, for which Bukkit returns null.
		ItemMeta meta = new ItemMeta();
		meta.setDisplayName(name);
		return meta;
	}

	public boolean setItemMeta(ItemMeta meta) {
		name = meta.getDisplayName();
		return true;
	}

	public boolean hasItemMeta() {
		return name != null;
	}

	public void setData(MaterialData data) {
		this.data = data;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ItemStack))
			return false;
		ItemStack s = (ItemStack) o;
		return type == s.type && amount == s.amount && Objects.equals(name, s.name);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, name);
	}

	@Override
	public String toString() {
		return type + " x" + amount + (name == null ? "" : " \"" + name + "\"");
	}
}
