/*
 * Sends each joining player a configured multi-line chat message. Players the server has never
 * seen get the firstJoinMOTD list, and returning players get the joinMOTD list. Each line has the
 * plugin's own percent tokens filled in from the joining player. When PlaceholderAPI is loaded,
 * the line also goes through PlaceholderAPI before Utils.chat. The listener registers itself in
 * its constructor, so constructing it once is the only setup it needs.
 */
package me.LanteLin.SimpleLogin.joinEvents;

import java.util.List;

import me.LanteLin.SimpleLogin.Main;
import me.LanteLin.SimpleLogin.utils.Utils;
import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class MOTDEvent implements Listener {

    /**
     * Static, so every instance shares the Main most recently passed to a constructor. The handler
     * reads the config through it on every join.
     */
    private static Main plugin;

    /**
     * Registering here is what hooks onJoin into Bukkit. Constructing a second instance registers
     * a second listener, and each join then gets the MOTD once per instance.
     */
    public MOTDEvent(Main plugin) {
        this.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }
    /**
     * HIGH priority runs this after the LOWEST, LOW and NORMAL listeners for the same join.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        FileConfiguration config = plugin.getConfig();

        // Prefix is resolved once per join and then substituted for %prefix% in every line.
        String Prefix = Utils.chat(plugin.getConfig().getString("Prefix"));
        String playerName = p.getName();
        String playerDName = p.getDisplayName();
        String World = p.getWorld().getName();



        // The PlaceholderAPI class is only touched inside this branch, which runs when a plugin of
        // that name is loaded. The else branch repeats the same work with only the built-in
        // tokens.
        if(Bukkit.getServer().getPluginManager().getPlugin("PlaceholderAPI") != null){
            // hasPlayedBefore is false on a player's first join, which routes to the firstJoinMOTD
            // keys.
            if(p.hasPlayedBefore()){
                if(config.getBoolean("joinMOTD.Enabled")){
                    // A missing key gives an empty list, so the loop sends nothing.
                    List<String> l = config.getStringList("joinMOTD.MOTD");
                    for (String line : l) {
                        // Built-in tokens are replaced first, so PlaceholderAPI only sees what
                        // they leave. For example, a player at 20.0 health, 20.0 max and food 18
                        // turns "%health%/%maxHealth% hp, %hunger% food" into "20.0/20.0 hp, 18
                        // food", because doubles print with a decimal. No token is a substring of
                        // another, so the replace order does not change the result. Utils.chat
                        // runs last, so placeholder output also passes through it.
                        p.sendMessage(Utils.chat(PlaceholderAPI.setPlaceholders(p, line
                                .replace("%prefix%", Prefix)
                                .replace("%player%", playerName)
                                .replace("%playerdisplayname%", playerDName)
                                .replace("%world%", World)
                                .replace("%uuid%", p.getUniqueId().toString())
                                .replace("%health%", String.valueOf(p.getHealth()))
                                .replace("%maxHealth%", String.valueOf(p.getMaxHealth()))
                                .replace("%hunger%", String.valueOf(p.getFoodLevel())))));
                    }
                }
            } else {
                if(config.getBoolean("firstJoinMOTD.Enabled")){
                    List<String> l = config.getStringList("firstJoinMOTD.MOTD");
                    for (String line : l) {
                        p.sendMessage(Utils.chat(PlaceholderAPI.setPlaceholders(p, line
                                .replace("%prefix%", Prefix)
                                .replace("%player%", playerName)
                                .replace("%playerdisplayname%", playerDName)
                                .replace("%world%", World)
                                .replace("%uuid%", p.getUniqueId().toString())
                                .replace("%health%", String.valueOf(p.getHealth()))
                                .replace("%maxHealth%", String.valueOf(p.getMaxHealth()))
                                .replace("%hunger%", String.valueOf(p.getFoodLevel())))));
                    }
                }
            }
        } else {
            if(p.hasPlayedBefore()){
                if(config.getBoolean("joinMOTD.Enabled")){
                    List<String> l = config.getStringList("joinMOTD.MOTD");
                    for (String line : l) {
                        // Same substitution without PlaceholderAPI, so any other %...% text
                        // reaches the player as written, apart from what Utils.chat does.
                        p.sendMessage(Utils.chat(line
                                .replace("%prefix%", Prefix)
                                .replace("%player%", playerName)
                                .replace("%playerdisplayname%", playerDName)
                                .replace("%world%", World)
                                .replace("%uuid%", p.getUniqueId().toString())
                                .replace("%health%", String.valueOf(p.getHealth()))
                                .replace("%maxHealth%", String.valueOf(p.getMaxHealth()))
                                .replace("%hunger%", String.valueOf(p.getFoodLevel()))));
                    }
                }
            } else {
                if(config.getBoolean("firstJoinMOTD.Enabled")){
                    List<String> l = config.getStringList("firstJoinMOTD.MOTD");
                    for (String line : l) {
                        p.sendMessage(Utils.chat(line
                                .replace("%prefix%", Prefix)
                                .replace("%player%", playerName)
                                .replace("%playerdisplayname%", playerDName)
                                .replace("%world%", World)
                                .replace("%uuid%", p.getUniqueId().toString())
                                .replace("%health%", String.valueOf(p.getHealth()))
                                .replace("%maxHealth%", String.valueOf(p.getMaxHealth()))
                                .replace("%hunger%", String.valueOf(p.getFoodLevel()))));
                    }
                }
            }
        }
    }

}
