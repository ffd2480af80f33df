package me.LanteLin.SimpleLogin.joinEvents;

import me.LanteLin.SimpleLogin.Main;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Removes Bukkit's own "joined the game" line; JoinMessage broadcasts the plugin's own.
 */
public class JoinMessageCancel implements Listener {

	private static Main plugin;

	public JoinMessageCancel(Main plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		e.setJoinMessage(null);
	}
}
