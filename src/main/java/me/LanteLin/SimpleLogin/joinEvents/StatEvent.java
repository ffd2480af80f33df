/*
 * Sets a joining player's health and food level to fixed config values, each only when its Health
 * or Hunger section is enabled. The two handlers are independent. The hunger handler runs at the
 * default NORMAL priority, so it runs before the health handler at HIGH.
 */
package me.LanteLin.SimpleLogin.joinEvents;

import me.LanteLin.SimpleLogin.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class StatEvent implements Listener {

    private static Main plugin;

    public StatEvent(Main plugin) {
        this.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.HIGH)
    public void onJoinHealth(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // Level is read even when the section is disabled; it is only applied when Enabled is
        // true.
        double HealthLevel = plugin.getConfig().getDouble("Health.Level");
        if(plugin.getConfig().getBoolean("Health.Enabled")){
            // setHealth throws IllegalArgumentException for a value below 0 or above the player's
            // max health.
            p.setHealth(HealthLevel);
        }
    }

    @EventHandler
    public void onJoinHunger(PlayerJoinEvent e){
        Player p = e.getPlayer();
        // Food level is in whole points, with 20 being a full bar.
        int HungerLevel = plugin.getConfig().getInt("Hunger.Level");
        if(plugin.getConfig().getBoolean("Hunger.Enabled")){
            p.setFoodLevel(HungerLevel);
        }
    }
}
