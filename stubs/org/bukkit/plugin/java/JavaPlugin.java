// Bukkit API stand-in (no server here).
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.standin.v1_12_R1.StandInServer;

public abstract class JavaPlugin {
	public File dataFolder;

	public abstract void onEnable();

	public abstract void onDisable();

	/**
	 * Returns the last StandInServer constructed, not the server that loaded this plugin.
	 */
	public StandInServer getServer() {
		return Bukkit.getServer();
	}

	public File getDataFolder() {
		return dataFolder;
	}
}
