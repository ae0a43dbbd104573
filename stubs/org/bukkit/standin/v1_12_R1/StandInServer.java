// Minecraft server stand-in (no server here).
package org.bukkit.standin.v1_12_R1;

import java.io.File;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	int maxPlayers;
	PluginManager pluginManager = new PluginManager();

	public StandInServer(int maxPlayers) {
		this.maxPlayers = maxPlayers;
		// Overwritten on every construction, unlike Bukkit.setServer, which refuses a second
		// server.
		Bukkit.server = this;
	}

	public int getMaxPlayers() {
		return maxPlayers;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public JavaPlugin load(File plugins) throws Exception {
		plugins.mkdirs();
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.dataFolder = new File(plugins, (String) description.get("name"));
		plugin.onEnable();
		return plugin;
	}

	public static Location at(String world, int y, int lightLevel, Material type) {
		return new Location(new World(world), new Block(y, lightLevel, type));
	}

	/**
	 * Only fires the event and logs a line, and the block is never removed. The return value says
	 * whether a listener cancelled the event.
	 */
	public boolean breakBlock(Player player) throws Exception {
		BlockBreakEvent event = new BlockBreakEvent(player);
		pluginManager.callEvent(event);
		Block block = player.getLocation().getBlock();
		System.out.println("break at y " + block.getY() + ", light level " + block.getLightLevel() + ", cancelled: " + event.isCancelled());
		return event.isCancelled();
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(20);
		JavaPlugin plugin = server.load(new File("plugins"));
		Player player = new Player("Steve", at("world", 30, 0, Material.AIR));
		server.pluginManager.callEvent(new PlayerJoinEvent(player));
		for(int i = 0; i < 100; i++) {
			if(server.breakBlock(player))
				break;
		}
		player.location = at("world", 30, 15, Material.AIR);
		server.breakBlock(player);
		server.pluginManager.callEvent(new PlayerQuitEvent(player));
		plugin.onDisable();
	}
}
