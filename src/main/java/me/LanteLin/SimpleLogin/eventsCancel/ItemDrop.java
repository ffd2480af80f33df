/*
 * The constructor registers this listener itself; while cancelItemDrop is set, each drop is
 * cancelled and the item stays with the player.
 */
package me.LanteLin.SimpleLogin.eventsCancel;

import me.LanteLin.SimpleLogin.Main;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

/**
 * Cancels item drops when cancelItemDrop is true.
 */
public class ItemDrop implements Listener {

	private static Main plugin;

	public ItemDrop(Main plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onItemDrop(PlayerDropItemEvent e) {
		// Read per event, so a changed config applies to the very next drop.
		if (plugin.getConfig().getBoolean("cancelItemDrop")) {
			e.setCancelled(true);
		}
	}
}
