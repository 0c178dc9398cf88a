package org.bukkit.block;

/** Stand-in for Bukkit's BlockState: a copy of a block's state. */
public class BlockState {

	protected final Block block;

	BlockState(Block block) {
		this.block = block;
	}
}
