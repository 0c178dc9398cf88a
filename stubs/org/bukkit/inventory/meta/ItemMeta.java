package org.bukkit.inventory.meta;

/** Stand-in for Bukkit's ItemMeta: the display name. */
public class ItemMeta {

	private String name;

	public String getDisplayName() {
		return name;
	}

	public void setDisplayName(String name) {
		this.name = name;
	}

	public boolean hasDisplayName() {
		return name != null;
	}
}
