// Bukkit API stand-in (no server here).
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;

public class Player {
	String name;
	public Location location;
	public HashSet<String> permissions = new HashSet<String>();
	public ArrayList<PotionEffect> effects = new ArrayList<PotionEffect>();

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public ArrayList<PotionEffect> getActivePotionEffects() {
		return effects;
	}

	/**
	 * Prints "[name] message" to standard output, unlike Bukkit, which sends chat to the player.
	 */
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
