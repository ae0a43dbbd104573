/*
 * Plugin entry point that reads settings from config.yml in the data folder, writing defaults when
 * the file is missing. It sizes the per-player slot arrays to the server's maximum player count
 * and registers the break/join/quit listener. Settings and slots are static fields that the
 * listener reads directly, and all of them are set in onEnable. The comma-separated CheckWorlds
 * value is split into WorldList, which IsAllowedWorld checks. The server package name is parsed to
 * choose between two startup log lines.
 */
package me.peldeza.itstoodarktomine;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class itstoodarktomine extends JavaPlugin {
	static String dctext = "This plugin was created by  Alex R. aka Sample_Maker (www.sample-team.example) - 2017 - All rights reserved";
	
	public static itstoodarktomine main = null;
	static String version = null;
	static String worldlist;
	static ArrayList<String> WorldList = new ArrayList<String>();
    static String CustomMesOne = null;
    static String CustomMesTwo = null;
    static String CustomMesThree = null;
	static int StartIfLightLevelBelow;
	static int StartIfHeightBelow;
	static int HowMuchBlockYouCanMineInDarkness;
	static boolean SkipCheckIfUnderWater;
	static boolean SkipCheckIfNightVisionOn;
	static int playercount;
	/**
	 * These 1000-element arrays are replaced in onEnable with arrays sized to the player limit.
	 */
	static String[] playernames = new String[1000];
	static int[] digcooldown = new int[1000];
	
	@Override
	public void onEnable() {
		main = this;
		VersionManager();
		getServer().getPluginManager().registerEvents(new itdtmlistener(), this);
		// A player who joins when every slot is taken gets no slot, and the break handler then
		// neither spends nor cancels anything for them.
		playercount = Bukkit.getServer().getMaxPlayers();
		playernames = new String[playercount];
		digcooldown = new int[playercount];
		
		if(!this.getDataFolder().exists())
		this.getDataFolder().mkdir();
		File config = new File(this.getDataFolder() + "/config.yml");
		// The configuration is loaded before the existence check. For a missing file this yields
		// an empty configuration, and the defaults are then written into it.
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(config);
		if(!config.exists()) {
			try {
				config.createNewFile();
				cfg.set("StartIfLightLevelBelow", 1);
				cfg.set("StartIfHeightBelow", 80);
				cfg.set("HowMuchBlockYouCanMineInDarkness", 10);
				cfg.set("SkipCheckIfUnderWater", true);
				cfg.set("SkipCheckIfNightVisionOn", true);
				cfg.set("CheckWorlds", "world");
				cfg.set("CustomMesOne", "Its too dark here, i cant see anything!");
				cfg.set("CustomMesTwo", "No chance to break any blocks here, its much too dark!");
				cfg.set("CustomMesThree", "I am too far away from any lightsource, i cant mine within this darkness!");
				cfg.save(config);
			}catch(Exception ex) {
				// If creating or saving the file fails, enabling ends here before any setting is
				// read. The statics keep their initial values and the slots stay unfilled.
				return;
			}
		}
		else {
			cfg = YamlConfiguration.loadConfiguration(config);
		}
		
		StartIfLightLevelBelow = cfg.getInt("StartIfLightLevelBelow");
		if(!isInteger(StartIfLightLevelBelow+""))
			StartIfLightLevelBelow = 1;
		else {
			// Values outside 1..15 fall back to 1. For example, 20 becomes 1, which means only
			// light level 0 counts as dark.
			if(StartIfLightLevelBelow < 1)
				StartIfLightLevelBelow = 1;
			else if(StartIfLightLevelBelow > 15)
				StartIfLightLevelBelow = 1;
		}
		
		StartIfHeightBelow = cfg.getInt("StartIfHeightBelow");
		if(!isInteger(StartIfHeightBelow+""))
			StartIfHeightBelow = 80;

		HowMuchBlockYouCanMineInDarkness = cfg.getInt("HowMuchBlockYouCanMineInDarkness");
		if(!isInteger(HowMuchBlockYouCanMineInDarkness+""))
			HowMuchBlockYouCanMineInDarkness = 10;
		
		worldlist = cfg.getString("CheckWorlds");
		
		CustomMesOne = cfg.getString("CustomMesOne");
		CustomMesTwo = cfg.getString("CustomMesTwo");
		CustomMesThree = cfg.getString("CustomMesThree");
		
		SkipCheckIfUnderWater = cfg.getBoolean("SkipCheckIfUnderWater");
		SkipCheckIfNightVisionOn = cfg.getBoolean("SkipCheckIfNightVisionOn");
		ConfigGetter();
		
		for(int o = 0; o < playercount; o++) {
			// "le-er" is the free-slot marker that the join handler looks for.
			playernames[o] = "le-er";
			digcooldown[o] = HowMuchBlockYouCanMineInDarkness;
		}
		// Only the first four characters kept by VersionManager are compared. So "v1_1" also
		// matches any label beginning that way, for example "v1_12_R1" trimmed to "v1_1".
		if(version.equalsIgnoreCase("v1_8") || version.equalsIgnoreCase("v1_9") || version.equalsIgnoreCase("v1_1"))
			System.out.println("== Plugin ItsTooDarkToMine enabled! ==");
		else
			System.out.println("== Plugin ItsTooDarkToMine may not compatible with the found Bukkit/Spigot Version " + version + ", there is no guarantee that it will work without any problems ==");
	}

	@Override
	public void onDisable() {
		System.out.println("== Plugin ItsTooDarkToMine disabled! ==");
	}
	
	private void VersionManager() {
		try {
			// Example: a server class in package org.bukkit.craftbukkit.v1_8_R3 gives segment
			// "v1_8_R3", which is trimmed to "v1_8". A package with fewer than four segments, or a
			// segment shorter than four characters, throws an exception caught here.
			version = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
			version = version.substring(0, 4);
		}catch(IndexOutOfBoundsException e) {
			version = "unknown";
		}
	}
	
	/**
	 * The match against the names parsed from CheckWorlds is exact and case-sensitive.
	 */
	public static boolean IsAllowedWorld(String world) {
		if(WorldList.contains(world))
			return true;
		return false;
	}
	
	private static boolean isInteger(String s) {
	    try { 
	        Integer.parseInt(s); 
	    } catch(NumberFormatException e) { 
	        return false; 
	    }
	    return true;
	}
	
	private void ConfigGetter() {
		// Example: "world, world_nether" splits into "world" and " world_nether", and removing
		// spaces gives "world" and "world_nether". Repeated names are added once, and WorldList is
		// never cleared here, so names from an earlier enable remain.
		String[] parts1 = worldlist.split(",");
		for(int i = 0; i < parts1.length; i++) {
			parts1[i] = parts1[i].replace(" ", "");
			if(!WorldList.contains(parts1[i]))
				WorldList.add(parts1[i]);
		}
	}
}
