package me.LanteLin.SimpleLogin.quitEvents;

import me.LanteLin.SimpleLogin.Main;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Removes Bukkit's own "left the game" line; QuitMessage broadcasts the plugin's own. LOWEST priority
 * runs first, so a quit line that a later handler sets still stands.
 */
public class QuitMessageCancel implements Listener {
    private static Main plugin;

    public QuitMessageCancel(Main plugin) {
        QuitMessageCancel.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onQuit(PlayerQuitEvent e) {
        e.setQuitMessage(null);
    }
}
