// Bukkit API stand-in (no server here).
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
	World world;
	Block block;

	public Location(World world, Block block) {
		this.world = world;
		this.block = block;
	}

	public World getWorld() {
		return world;
	}

	/**
	 * Returns the block given to the constructor, unlike Bukkit, which looks it up from world
	 * coordinates.
	 */
	public Block getBlock() {
		return block;
	}
}
