/*
 * Tests the plugin end to end on StandInServer. Each test builds a server, may write config.yml,
 * then loads and enables the plugin. It then joins players and fires block breaks through the stub
 * event dispatch. Standard output is captured in out for the text assertions; it holds plugin log
 * lines, player messages and the server's log line for each break. The breaks helper turns the
 * plugin's cancellations into a count of allowed breaks, which most tests compare.
 */
package me.peldeza.tests;

import static org.junit.Assert.*;
import static org.bukkit.standin.v1_12_R1.StandInServer.at;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.standin.v1_12_R1.StandInServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ItsTooDarkToMineTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * The constructor also makes this the global Bukkit server, so a test that replaces it must do
	 * so before start.
	 */
	StandInServer server = new StandInServer(1001);
	/**
	 * Light 0 at y 30 in world, air: with default settings this spot allows 10 breaks, then
	 * cancels.
	 */
	Location dark = at("world", 30, 0, Material.AIR);

	JavaPlugin start(String config) throws Exception {
		// System.out is redirected before loading so the enable message lands in out, and join and
		// break output is captured only if start runs first.
		System.setOut(new PrintStream(out));
		// The folder name must match the plugin name in plugin.yml, because load uses that name as
		// the data folder.
		if(config != null)
			Files.write(plugins.newFolder("ItsTooDarkToMine").toPath().resolve("config.yml"), config.getBytes());
		return server.load(plugins.getRoot());
	}

	Player join(String name) throws Exception {
		Player player = new Player(name, dark);
		server.getPluginManager().callEvent(new PlayerJoinEvent(player));
		return player;
	}

	/**
	 * Counts breaks up to the first cancelled one, capped at 20. A result of 10 means ten went
	 * through and the eleventh was cancelled, while 20 means no cancellation was seen.
	 */
	int breaks(Player player, Location location) throws Exception {
		player.location = location;
		int breaks = 0;
		while(breaks < 20 && !server.breakBlock(player))
			breaks++;
		return breaks;
	}

	void printed(String text) {
		assertTrue(out.toString().contains(text));
	}

	@Test
	public void startWritesTheDefaults() throws Exception {
		start(null);
		// 377 is the exact byte size of the default config the plugin writes, so any edit to the
		// defaults changes it.
		assertEquals(377, Files.size(plugins.getRoot().toPath().resolve("ItsTooDarkToMine/config.yml")));
		printed("== Plugin ItsTooDarkToMine enabled! ==");
	}

	@Test
	public void otherServerVersionMayNotBeCompatible() throws Exception {
		// The anonymous subclass gives the server a runtime class other than StandInServer itself.
		server = new StandInServer(20) {};
		start(null);
		printed("Version unknown");
	}

	@Test
	public void editedConfigIsUsed() throws Exception {
		start("StartIfLightLevelBelow: 16\nStartIfHeightBelow: 80\nHowMuchBlockYouCanMineInDarkness: 2\nSkipCheckIfUnderWater: false\nSkipCheckIfNightVisionOn: false\nCheckWorlds: a, b\nCustomMesOne: dark\nCustomMesTwo: dark\nCustomMesThree: dark");
		Player player = join("Alex");
		player.effects.add(new PotionEffect(PotionEffectType.NIGHT_VISION));
		// Water and night vision no longer skip the check and world b is listed, so two breaks
		// pass and the third is cancelled.
		assertEquals(2, breaks(player, at("b", 30, 0, Material.WATER)));
		for(int i = 0; i < 60; i++)
			server.breakBlock(player);
		// Each cancelled break prints one red dark message: 1 from the third break above plus 60
		// here gives 61, so splitting yields 62 pieces.
		assertEquals(62, out.toString().split("\u00a7cdark").length);
		assertEquals(20, breaks(player, at("b", 30, 1, Material.WATER)));
	}

	@Test
	public void miningInTheDarkIsStopped() throws Exception {
		start(null);
		assertEquals(10, breaks(join("Steve"), dark));
		// (?s) lets .* cross line breaks, since out holds many lines.
		assertTrue(out.toString().matches("(?s).*\u00a7c(Its too dark|No chance|I am too far).*"));
	}

	@Test
	public void breaksInTheLightGiveTheAllowanceBack() throws Exception {
		start(null);
		Player player = join("Steve");
		Location light = at("world", 30, 1, Material.AIR);
		breaks(player, dark);
		player.location = light;
		// One break in light after the allowance ran out restores exactly one dark break, as the
		// assertion below shows.
		server.breakBlock(player);
		assertEquals(1, breaks(player, dark));
		breaks(player, light);
		// Twenty light breaks refill only up to the default 10.
		assertEquals(10, breaks(player, dark));
	}

	@Test
	public void whoAndWhereIsNotChecked() throws Exception {
		start(null);
		Player player = join("Steve");
		player.permissions.add("itstoodarktomine");
		assertEquals(20, breaks(player, dark));
		player.permissions.clear();
		player.effects.add(new PotionEffect(PotionEffectType.NIGHT_VISION));
		assertEquals(20, breaks(player, dark));
		player.effects.set(0, new PotionEffect(PotionEffectType.SPEED));
		// Water, stationary water, another world, y 80 and light 1 are each exempt under the
		// defaults.
		for(Location free : new Location[] {at("world", 30, 0, Material.WATER), at("world", 30, 0, Material.STATIONARY_WATER), at("nether", 30, 0, Material.AIR), at("world", 80, 0, Material.AIR), at("world", 30, 1, Material.AIR)})
			assertEquals(20, breaks(player, free));
		BlockBreakEvent cancelled = new BlockBreakEvent(player);
		cancelled.setCancelled(true);
		player.location = dark;
		// An already cancelled event must not use up the allowance, or the count below would be 0.
		for(int i = 0; i < 20; i++)
			server.getPluginManager().callEvent(cancelled);
		assertEquals(10, breaks(player, dark));
	}

	@Test
	public void slotsFollowJoinAndQuit() throws Exception {
		server = new StandInServer(1);
		start(null);
		Player steve = join("Steve");
		// With one slot, the second player to join is not tracked and is never stopped.
		assertEquals(20, breaks(join("Alex"), dark));
		assertEquals(10, breaks(steve, dark));
		server.getPluginManager().callEvent(new PlayerQuitEvent(steve));
		// Steve's quit frees the slot, so a newly joined player is tracked again.
		assertEquals(10, breaks(join("Alex"), dark));
	}

	@Test
	public void stopPrintsDisabled() throws Exception {
		start(null).onDisable();
		printed("== Plugin ItsTooDarkToMine disabled! ==");
	}
}
