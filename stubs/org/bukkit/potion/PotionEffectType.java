// Bukkit API stand-in (no server here).
package org.bukkit.potion;

public enum PotionEffectType {
	NIGHT_VISION, SPEED
}
