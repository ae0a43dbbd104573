// Bukkit API stand-in (no server here).
package org.bukkit.event;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface EventHandler {
	/**
	 * No default here; Bukkit defaults to NORMAL.
	 */
	EventPriority priority();
}
