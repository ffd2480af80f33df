/*
 * The constructor registers this listener itself; while cancelHunger is set, each food level
 * change is cancelled, which holds the bar still both on loss and on eating.
 */
package me.LanteLin.SimpleLogin.eventsCancel;

import me.LanteLin.SimpleLogin.Main;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

/**
 * Cancels food level changes when cancelHunger is true.
 */
public class Hunger implements Listener {

	private static Main plugin;

	public Hunger(Main plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onHunger(FoodLevelChangeEvent e) {
		// Checked per event, so the flag can be flipped at runtime without re-registering.
		if (plugin.getConfig().getBoolean("cancelHunger")) {
			e.setCancelled(true);
		}
	}
}
