/*
 * Removes every active potion effect from a player as they join, but only when the potionClearJoin
 * config flag is true. The listener registers itself on construction and reads the flag on each
 * join.
 */
package me.LanteLin.SimpleLogin.joinEvents;

import me.LanteLin.SimpleLogin.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.potion.PotionEffect;

public class PotionClearEvent implements Listener {

        private static Main plugin;

        public PotionClearEvent(Main plugin){
            this.plugin = plugin;
            Bukkit.getPluginManager().registerEvents(this, plugin);
        }
    @EventHandler(priority = EventPriority.HIGH)
    public void onJoin(PlayerJoinEvent e){
        Player p = e.getPlayer();
            if(plugin.getConfig().getBoolean("potionClearJoin")){
                // Effects are removed by type, which clears each one whatever its level or
                // remaining duration.
                for(PotionEffect effect : p.getActivePotionEffects())
                    p.removePotionEffect(effect.getType());
            }
        }
    }
