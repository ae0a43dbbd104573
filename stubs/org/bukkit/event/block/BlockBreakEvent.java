// Bukkit API stand-in (no server here).
package org.bukkit.event.block;

import org.bukkit.entity.Player;

public class BlockBreakEvent {
	Player player;
	boolean cancelled;

	/**
	 * Takes only the player, while Bukkit's event also takes and exposes the broken block.
	 */
	public BlockBreakEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
