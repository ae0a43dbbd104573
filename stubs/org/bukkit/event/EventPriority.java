// Bukkit API stand-in (no server here).
package org.bukkit.event;

public enum EventPriority {
	NORMAL
}
