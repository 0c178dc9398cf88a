package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

/** Stand-in for a Bukkit block: a type, and the four lines of a sign. */
public class Block {

	private final Location loc;
	private Material type;
	String[] lines = { "", "", "", "" };

	public Block(Location loc, Material type) {
		this.loc = loc;
		this.type = type;
	}

	public Location getLocation() {
		return loc;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		lines = new String[] { "", "", "", "" };
	}

	/** A copy of the block's state; a sign's lines reach the world only through update(). */
	public BlockState getState() {
		return type == Material.SIGN_POST ? new Sign(this) : new BlockState(this);
	}

	public boolean breakNaturally() {
		setType(Material.AIR);
		return true;
	}
}
