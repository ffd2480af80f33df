/*
 * The constructor registers this listener itself; while cancelItemPickup is set, each pickup is
 * cancelled and the item stays where it lies.
 */
package me.LanteLin.SimpleLogin.eventsCancel;

import me.LanteLin.SimpleLogin.Main;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

/**
 * Cancels item pickups when cancelItemPickup is true.
 */
public class ItemPickup implements Listener {

	private static Main plugin;

	public ItemPickup(Main plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onItemPickup(PlayerPickupItemEvent e) {
		// Looked up on every pickup, so a config change made at runtime applies immediately.
		if (plugin.getConfig().getBoolean("cancelItemPickup")) {
			e.setCancelled(true);
		}
	}
}
