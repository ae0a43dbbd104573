// Bukkit API stand-in (no server here).
package org.bukkit;

public enum Material {
	AIR, WATER, STATIONARY_WATER
}
