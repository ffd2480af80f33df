/*
 * Plays configured sounds when a player joins. onJoin plays a sound only to the joining player,
 * and onJoinGlobalSound plays one to everyone online. Each handler picks the first-join or the
 * returning-join config section through hasPlayedBefore. Sound names are read from config as
 * strings and converted with Sound.valueOf, so they must exactly match a Sound constant name.
 */
package me.LanteLin.SimpleLogin.joinEvents;

import me.LanteLin.SimpleLogin.Main;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class SoundEvent implements Listener {

    private static Main plugin;

    public SoundEvent(Main plugin) {
        this.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.HIGH)
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        String JoinSound = plugin.getConfig().getString("joinSound.Sound");
        String FirstJoinSound = plugin.getConfig().getString("firstJoinSound.Sound");
        if(p.hasPlayedBefore()){
            if(plugin.getConfig().getBoolean("joinSound.Enabled")){
                // Volume 10 and pitch 0 are passed as floats. A name that matches no Sound
                // constant makes valueOf throw IllegalArgumentException, and no sound plays.
                p.playSound(p.getLocation(), Sound.valueOf(JoinSound), 10, 0);
            }
        } else {
            if(plugin.getConfig().getBoolean("firstJoinSound.Enabled")){
                p.playSound(p.getLocation(), Sound.valueOf(FirstJoinSound), 10, 0);
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onJoinGlobalSound(PlayerJoinEvent e){
        Player player = e.getPlayer();
        String JoinGlobalSound = plugin.getConfig().getString("joinGlobalSound.Sound");
        String FirstJoinGlobalSound = plugin.getConfig().getString("firstJoinGlobalSound.Sound");
        // A joining player who carries any "vanished" metadata is skipped entirely, so no online
        // player gets a global sound for that join.
        if(!player.hasMetadata("vanished")) {
            if(player.hasPlayedBefore()){
                if(plugin.getConfig().getBoolean("joinGlobalSound.Enabled")){
                    // Each online player hears the sound at their own location, so their distance
                    // from the joiner does not matter.
                    for(Player p : Bukkit.getOnlinePlayers()){
                        p.playSound(p.getLocation(), Sound.valueOf(JoinGlobalSound), 10 , 0);
                    }
                }
            } else {
                if(plugin.getConfig().getBoolean("firstJoinGlobalSound.Enabled")){
                    for(Player p : Bukkit.getOnlinePlayers()){
                        p.playSound(p.getLocation(), Sound.valueOf(FirstJoinGlobalSound), 10 , 0);
                    }
                }
            }
        }
    }
}
