/*
 * Empties the joining player's inventory at HIGH priority when the config flag inventoryClearJoin
 * is true; if the flag is false or missing, the inventory is left untouched.
 */
package me.LanteLin.SimpleLogin.joinEvents;

import me.LanteLin.SimpleLogin.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class InventoryClearEvent implements Listener {

	/**
	 * Static, so the plugin stored by the most recently built instance serves every instance.
	 */
	private static Main plugin;

	public InventoryClearEvent(Main plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onJoin(PlayerJoinEvent e) {

		Player p = e.getPlayer();

		if (plugin.getConfig().getBoolean("inventoryClearJoin")) {
			p.getInventory().clear();
		} else {
			return;
		}
	}
}
