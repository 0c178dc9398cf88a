package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

/**
 * Stand-in for a Bukkit world: flat ground of dirt below y 64 and air above, where blocks can be
 * set and read back. The same Block object is handed out for the same position.
 */
public class World {

	public static final int GROUND = 64;
	private final String name;
	private final Map<String, Block> blocks = new HashMap<String, Block>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(Location loc) {
		String key = loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ();
		Block b = blocks.get(key);
		if (b == null) {
			b = new Block(new Location(this, loc.getBlockX(), loc.getBlockY(), loc.getBlockZ()),
					loc.getBlockY() < GROUND ? Material.DIRT : Material.AIR);
			blocks.put(key, b);
		}
		return b;
	}

	/** The y of the highest block that is not air. */
	public int getHighestBlockYAt(int x, int z) {
		int y = 255;
		while (y > 0 && getBlockAt(new Location(this, x, y, z)).getType() == Material.AIR)
			y--;
		return y;
	}

	/** The stand-in has no clients to hear a sound. */
	public void playSound(Location loc, Sound sound, float volume, float pitch) {
	}
}
