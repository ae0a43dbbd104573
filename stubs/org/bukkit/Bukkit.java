// Bukkit API stand-in (no server here).
package org.bukkit;

import org.bukkit.standin.v1_12_R1.StandInServer;

public class Bukkit {
	/**
	 * Reassigned by each StandInServer; Bukkit's setServer refuses a second server.
	 */
	public static StandInServer server;

	public static StandInServer getServer() {
		return server;
	}
}
