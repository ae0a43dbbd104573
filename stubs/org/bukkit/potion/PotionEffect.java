// Bukkit API stand-in (no server here).
package org.bukkit.potion;

public class PotionEffect {
	PotionEffectType type;

	public PotionEffect(PotionEffectType type) {
		this.type = type;
	}

	public PotionEffectType getType() {
		return type;
	}
}
