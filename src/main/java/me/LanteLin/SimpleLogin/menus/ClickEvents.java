package me.LanteLin.SimpleLogin.menus;

import me.LanteLin.SimpleLogin.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Keeps the items of the Check GUI in place and hands a click on one to CheckUI.
 */
public class ClickEvents implements Listener {

	private static Main plugin;

	public ClickEvents(Main plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		if (e.getInventory().getTitle().equals(CheckUI.inventory_name)) {
			e.setCancelled(true);
			if (e.getCurrentItem() != null) {
				CheckUI.clicked((Player) e.getWhoClicked(), e.getSlot(), e.getCurrentItem(), e.getInventory());
			}
		}
	}
}
