/*
 * The constructor registers this listener itself, so one instance made at startup is enough; from
 * then on each craft is cancelled while cancelCrafting is set.
 */
package me.LanteLin.SimpleLogin.eventsCancel;

import me.LanteLin.SimpleLogin.Main;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;

/**
 * Cancels crafting when cancelCrafting is true.
 */
public class Crafting implements Listener {

	private static Main plugin;

	public Crafting(Main plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onCrafting(CraftItemEvent e) {
		// Read from the live config on every craft, so a changed setting applies from the next
		// craft on.
		if (plugin.getConfig().getBoolean("cancelCrafting")) {
			e.setCancelled(true);
		}
	}
}
