package org.bukkit.material;

import org.bukkit.DyeColor;

/** Stand-in for Bukkit's Dye data. */
public class Dye extends MaterialData {

	private DyeColor color;

	public void setColor(DyeColor color) {
		this.color = color;
	}
}
