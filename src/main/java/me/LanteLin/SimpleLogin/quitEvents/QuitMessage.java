/*
 * Broadcasts a configurable quit line when a player leaves, built from quitMessage.Message with
 * the same %...% tokens as the quit commands, plus PlaceholderAPI placeholders if that plugin is
 * loaded. Nothing is sent for players with "vanished" metadata or when quitMessage.Enabled is
 * false. This handler leaves the event's own quit message untouched.
 */
package me.LanteLin.SimpleLogin.quitEvents;

import me.LanteLin.SimpleLogin.Main;
import me.LanteLin.SimpleLogin.utils.Utils;
import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitMessage implements Listener {
    private static Main plugin;

    public QuitMessage(Main plugin) {
        QuitMessage.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onQuit(PlayerQuitEvent e) {

        Player p = e.getPlayer();
        String Prefix = Utils.chat(plugin.getConfig().getString("Prefix"));
        String playerName = p.getName();
        String playerDName = p.getDisplayName();
        String World = p.getWorld().getName();

        /**
         * PlaceholderAPI Integration
         */
        if (Bukkit.getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) {
            // Tokens are replaced before Utils.chat runs, so the inserted values go through it as
            // well; the prefix goes through it twice, once when read and again here.
            String quitMessage = Utils.chat(plugin.getConfig().getString("quitMessage.Message")
                    .replace("%player%", playerName)
                    .replace("%playerdisplayname%", playerDName)
                    .replace("%prefix%", Prefix)
                    .replace("%world%", World)
                    .replace("%uuid%", p.getUniqueId().toString())
                    .replace("%health%", String.valueOf(p.getHealth()))
                    .replace("%maxHealth%", String.valueOf(p.getMaxHealth()))
                    .replace("%hunger%", String.valueOf(p.getFoodLevel())));
            // PlaceholderAPI runs after Utils.chat, so the text it inserts does not pass through
            // Utils.chat.
            quitMessage = PlaceholderAPI.setPlaceholders(p, quitMessage);

            if (!p.hasMetadata("vanished") && plugin.getConfig().getBoolean("quitMessage.Enabled")) {
                // If noOperatorMessage is true, only non-operators are announced, so an op who
                // quits causes no broadcast. If it is false, every non-vanished player is
                // announced.
                if (plugin.getConfig().getBoolean("noOperatorMessage") == false) {
                    Bukkit.broadcastMessage(quitMessage);
                } else {
                    if (p.isOp() == false) {
                        Bukkit.broadcastMessage(quitMessage);
                    }
                }
                return;
            }

            /**
             * Basic Message
             */
        } else {
            String quitMessage = Utils.chat(plugin.getConfig().getString("quitMessage.Message")
                    .replace("%player%", playerName)
                    .replace("%playerdisplayname%", playerDName)
                    .replace("%prefix%", Prefix)
                    .replace("%world%", World)
                    .replace("%uuid%", p.getUniqueId().toString())
                    .replace("%health%", String.valueOf(p.getHealth()))
                    .replace("%maxHealth%", String.valueOf(p.getMaxHealth()))
                    .replace("%hunger%", String.valueOf(p.getFoodLevel())));

            if (!p.hasMetadata("vanished") && plugin.getConfig().getBoolean("quitMessage.Enabled")) {
                if (plugin.getConfig().getBoolean("noOperatorMessage") == false) {
                    Bukkit.broadcastMessage(quitMessage);
                } else {
                    if (p.isOp() == false) {
                        Bukkit.broadcastMessage(quitMessage);
                    }
                }
                return;
            }
        }
    }
}
