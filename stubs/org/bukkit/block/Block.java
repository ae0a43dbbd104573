// Bukkit API stand-in (no server here).
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	int y;
	byte lightLevel;
	Material type;

	public Block(int y, int lightLevel, Material type) {
		this.y = y;
		this.lightLevel = (byte) lightLevel;
		this.type = type;
	}

	public int getY() {
		return y;
	}

	/**
	 * Returns the stored level, unlike Bukkit, which reads the block's current light from the
	 * world.
	 */
	public byte getLightLevel() {
		return lightLevel;
	}

	public Material getType() {
		return type;
	}
}
