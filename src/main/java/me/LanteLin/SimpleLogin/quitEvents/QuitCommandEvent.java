/*
 * Runs configured commands when a player leaves, from two handlers: one runs quitCommand as the
 * player and one runs quitConsoleCommand from the console, each with its own Enabled flag. Both
 * handlers build the command the same way. Built-in %...% tokens are replaced with the player's
 * values, and then, only if PlaceholderAPI is loaded, its placeholders are resolved on the result.
 * Every handler reads its config through the static plugin field that the constructor sets.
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

/**
 * Two handlers on the same quit event: onQuit runs the configured command as the quitting player,
 * onQuitConsoleCommand runs it from the console.
 */
public class QuitCommandEvent implements Listener {
    private static Main plugin;

    public QuitCommandEvent(Main plugin) {
        // The field is static, so a later construction replaces the plugin seen by every instance.
        QuitCommandEvent.plugin = plugin;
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
            // Example: "say bye %player% (%health%/%maxHealth%)" for Steve at 20 health becomes
            // "say bye Steve (20.0/20.0)", because health values are doubles; %hunger% is an int
            // such as 20. %player% cannot match inside %playerdisplayname%, so the order of those
            // two replacements does not matter.
            String quitCommand = plugin.getConfig().getString("quitCommand.Command")
                    .replace("%player%", playerName)
                    .replace("%playerdisplayname%", playerDName)
                    .replace("%world%", World)
                    .replace("%prefix%", Prefix)
                    .replace("%uuid%", p.getUniqueId().toString())
                    .replace("%health%", String.valueOf(p.getHealth()))
                    .replace("%maxHealth%", String.valueOf(p.getMaxHealth()))
                    .replace("%hunger%", String.valueOf(p.getFoodLevel()));
            // Built-in tokens are replaced first, so PlaceholderAPI sees only what is left and
            // cannot change the values put in for %player% and the other built-in tokens.
            quitCommand = PlaceholderAPI.setPlaceholders(p, quitCommand);

            // The Command key is read and rewritten before the Enabled flag is checked, so it is
            // read even when the feature is off.
            if (plugin.getConfig().getBoolean("quitCommand.Enabled")) {
                // performCommand runs the text with the quitting player's own permissions.
                p.performCommand(quitCommand);
                return;
            }
        } else {
            // Same token set as above; without PlaceholderAPI, any other %...% text stays as
            // written.
            String quitCommand = plugin.getConfig().getString("quitCommand.Command")
                    .replace("%player%", playerName)
                    .replace("%playerdisplayname%", playerDName)
                    .replace("%world%", World)
                    .replace("%prefix%", Prefix)
                    .replace("%uuid%", p.getUniqueId().toString())
                    .replace("%health%", String.valueOf(p.getHealth()))
                    .replace("%maxHealth%", String.valueOf(p.getMaxHealth()))
                    .replace("%hunger%", String.valueOf(p.getFoodLevel()));

            if (plugin.getConfig().getBoolean("quitCommand.Enabled")) {
                p.performCommand(quitCommand);
                return;
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onQuitConsoleCommand(PlayerQuitEvent e) {

        Player p = e.getPlayer();
        String Prefix = Utils.chat(plugin.getConfig().getString("Prefix"));
        String playerName = p.getName();
        String playerDName = p.getDisplayName();
        String World = p.getWorld().getName();

        /**
         * PlaceholderAPI Integration
         */
        if (Bukkit.getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) {
            String quitConsoleCommand = plugin.getConfig().getString("quitConsoleCommand.Command")
                    .replace("%player%", playerName)
                    .replace("%playerdisplayname%", playerDName)
                    .replace("%world%", World)
                    .replace("%prefix%", Prefix)
                    .replace("%uuid%", p.getUniqueId().toString())
                    .replace("%health%", String.valueOf(p.getHealth()))
                    .replace("%maxHealth%", String.valueOf(p.getMaxHealth()))
                    .replace("%hunger%", String.valueOf(p.getFoodLevel()));
            quitConsoleCommand = PlaceholderAPI.setPlaceholders(p, quitConsoleCommand);

            if (plugin.getConfig().getBoolean("quitConsoleCommand.Enabled")) {
                // The console sender runs the command, so it is not limited by the player's
                // permissions.
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), quitConsoleCommand);
                return;
            }
        } else {
            String quitConsoleCommand = plugin.getConfig().getString("quitConsoleCommand.Command")
                    .replace("%player%", playerName)
                    .replace("%playerdisplayname%", playerDName)
                    .replace("%world%", World)
                    .replace("%prefix%", Prefix)
                    .replace("%uuid%", p.getUniqueId().toString())
                    .replace("%health%", String.valueOf(p.getHealth()))
                    .replace("%maxHealth%", String.valueOf(p.getMaxHealth()))
                    .replace("%hunger%", String.valueOf(p.getFoodLevel()));
            if (plugin.getConfig().getBoolean("quitConsoleCommand.Enabled")) {
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), quitConsoleCommand);
                return;
            }
        }
    }
}
