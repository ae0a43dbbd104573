/*
 * Stops players from mining in dark places below a configured height by cancelling block-break
 * events, using per-player budgets kept in the plugin class's static name and counter arrays.
 * Joining claims a slot and fills its counter, and quitting frees the slot. An uncancelled break
 * by a player without the permission, in a listed world, spends one unit per dark break while the
 * counter is above zero. Once the counter reaches zero, the break is cancelled and one of three
 * configured messages is picked at random. Breaks that do not reach the dark branch refill the
 * counter by one, up to the configured cap.
 */
package me.peldeza.itstoodarktomine;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class itdtmlistener implements Listener {
	@EventHandler(priority = EventPriority.NORMAL)
	public void OnBreakEvent(BlockBreakEvent e) {
		if (e.isCancelled())
			return;
		else {
			Player p = e.getPlayer();
			if(p.hasPermission("itstoodarktomine"))
				return;
			else {
				Location pl = p.getLocation();
				String wn = pl.getWorld().getName();
				if(itstoodarktomine.IsAllowedWorld(wn)) {
					String pn = p.getName();
					int skipcheck = 0;
					int cooldownabbauen = 1;
					Block bl = pl.getBlock();
					// Height, water and light are all read from the block at the player's
					// location, not from the block being broken.
					if(bl.getY() < itstoodarktomine.StartIfHeightBelow) {	
						if(itstoodarktomine.SkipCheckIfNightVisionOn) {
							CheckPotions: for(PotionEffect effect : p.getActivePotionEffects()) {
								if(effect.getType().equals(PotionEffectType.NIGHT_VISION)) {
									skipcheck = 1;
									break CheckPotions;
								}
							}
						}
						if(itstoodarktomine.SkipCheckIfUnderWater) {
							// Standing in water counts as a skip, so a submerged player is never
							// held back by darkness.
							if((bl.getType() == Material.WATER || bl.getType() == Material.STATIONARY_WATER)) {
								skipcheck = 1;
							}
						}
						if(skipcheck==0) {
							byte bll = bl.getLightLevel();
							// With StartIfLightLevelBelow at 1, only light level 0 counts as dark.
							if(bll < itstoodarktomine.StartIfLightLevelBelow) {
								for(int o = 0; o < itstoodarktomine.playercount; o++){
									if(itstoodarktomine.playernames[o].equals(pn)) {
										// With a cap of 10, a full counter allows ten dark breaks
										// and the eleventh is cancelled. The counter then stays at
										// 0, so each further dark break is cancelled until
										// non-dark breaks refill it.
										if(itstoodarktomine.digcooldown[o] > 0) {
											itstoodarktomine.digcooldown[o]--;
										}
										else {
											Random rand = new Random();
											int zufall = rand.nextInt(3);
											if(zufall==0)
												p.sendMessage(ChatColor.RED + itstoodarktomine.CustomMesOne);
											else if(zufall==1)
												p.sendMessage(ChatColor.RED + itstoodarktomine.CustomMesTwo);
											else if(zufall==2)
												p.sendMessage(ChatColor.RED + itstoodarktomine.CustomMesThree);
											e.setCancelled(true);
										}
										// Both the spend case and the cancel case land here, which
										// keeps the refill pass below from running for this break.
										cooldownabbauen = 0;
										break;
									}
								}
							}
						}
					}
					// Reached for breaks above the height limit, breaks skipped by night vision or
					// water, and breaks at or above the light threshold. Each one adds a unit
					// back.
					if(cooldownabbauen==1) {
						for(int o = 0; o < itstoodarktomine.playercount; o++){
							if(itstoodarktomine.playernames[o].equals(pn)) {
								if(itstoodarktomine.digcooldown[o] < itstoodarktomine.HowMuchBlockYouCanMineInDarkness) {
									itstoodarktomine.digcooldown[o]++;
								}
								break;
							}
						}
					}
				}
			}
		}
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void OnPlayerJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		String pn = p.getName();
		// claim the first free slot ("le-er")
		for(int o = 0; o < itstoodarktomine.playercount; o++) {
			if(itstoodarktomine.playernames[o].equals("le-er")) {
				itstoodarktomine.playernames[o] = pn;
				// A newly claimed slot starts with a full budget of dark breaks.
				itstoodarktomine.digcooldown[o] = itstoodarktomine.HowMuchBlockYouCanMineInDarkness;
				break;
			}
		}
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void OnPlayerQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		String pn = p.getName();
		// The loop has no break, so every slot holding this name is freed and refilled.
		for(int o = 0; o < itstoodarktomine.playercount; o++) {
			if(itstoodarktomine.playernames[o].equals(pn)) {
				itstoodarktomine.playernames[o] = "le-er";
				itstoodarktomine.digcooldown[o] = itstoodarktomine.HowMuchBlockYouCanMineInDarkness;
			}
		}
	}
}
