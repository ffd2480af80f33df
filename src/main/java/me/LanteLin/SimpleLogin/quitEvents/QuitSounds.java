/*
 * When a non-vanished player leaves and quitGlobalSound.Enabled is true, plays the configured
 * quitGlobalSound to every online player at that player's own location.
 */
package me.LanteLin.SimpleLogin.quitEvents;

import me.LanteLin.SimpleLogin.Main;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitSounds implements Listener {
    private static Main plugin;

    public QuitSounds(Main plugin) {
        QuitSounds.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onQuit(PlayerQuitEvent e) {

        Player player = e.getPlayer();
        String quitGlobalSound = plugin.getConfig().getString("quitGlobalSound.Sound");

        if (!player.hasMetadata("vanished") && plugin.getConfig().getBoolean("quitGlobalSound.Enabled")) {
            for (Player p : Bukkit.getOnlinePlayers()) {
                // Sound.valueOf needs an exact enum constant name and throws
                // IllegalArgumentException otherwise. The name is looked up again for each player,
                // and the volume (10) and pitch (0) are fixed.
                p.playSound(p.getLocation(), Sound.valueOf(quitGlobalSound), 10, 0);
            }
        }
    }
}
