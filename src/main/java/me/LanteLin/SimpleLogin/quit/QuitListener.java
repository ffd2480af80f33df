/*
 * Reacts to a player leaving: text read from configuration becomes the quit message and up to two
 * commands, with built-in tokens replaced first and PlaceholderAPI placeholders after. The
 * constructor stores the plugin in a static field and registers the listener, so onQuit can read
 * the configuration.
 */
package me.LanteLin.SimpleLogin.quit;

import me.LanteLin.SimpleLogin.Main;
import me.LanteLin.SimpleLogin.utils.Utils;
import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener implements Listener {
    /**
     * Static, so each new QuitListener overwrites the plugin seen by every instance.
     */
    private static Main plugin;

    public QuitListener(Main plugin) {
        QuitListener.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        final Player p = e.getPlayer();
        // Quit Message
        String quitMessage = Utils.chat(plugin.getConfig().getString("quit_message")
                .replace("NONE", "")
                .replace("%player%", p.getName())
                .replace("%playerdisplayname%", p.getDisplayName())
                .replace("%prefix%", plugin.getConfig().getString("prefix"))
                        .replace("%world%", p.getWorld().getName()));
        // Runs after the built-in tokens, so a player named "NONE" survives, because NONE was
        // stripped before %player% was filled in.
        quitMessage = PlaceholderAPI.setPlaceholders(p, quitMessage);
        // Quit Command
        String QuitCommand;
        {
            // Unlike the quit message, commands replace only %player% and %playerdisplayname%.
            QuitCommand = plugin.getConfig().getString("quit_command")
                    .replace("NONE", "")
                    .replace("%player%", p.getName())
                    .replace("%playerdisplayname%", p.getDisplayName());
            QuitCommand = PlaceholderAPI.setPlaceholders(p, QuitCommand);
        }
        // Quit Console Command
        String QuitConsoleCommand;
        {
            QuitConsoleCommand = plugin.getConfig().getString("quit_console_command")
                    .replace("NONE", "")
                    .replace("%player%", p.getName())
                    .replace("%playerdisplayname%", p.getDisplayName());
            QuitConsoleCommand = PlaceholderAPI.setPlaceholders(p, QuitConsoleCommand);
        }

        e.setQuitMessage(quitMessage);
        // An empty command means "NONE" was configured, so nothing is run
        if (!QuitCommand.isEmpty()) {
            p.performCommand(QuitCommand);
        }
        if (!QuitConsoleCommand.isEmpty()) {
            // Runs as the console sender, not with the player's own permissions.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), QuitConsoleCommand);
        }
    }
}
