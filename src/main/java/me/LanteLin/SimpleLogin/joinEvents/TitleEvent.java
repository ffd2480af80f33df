/*
 * Shows a title and subtitle to a player on join. First-time players get the firstJoinTitle
 * section and returning players get joinTitle. All four strings are built on every join, whether
 * or not their section is enabled or chosen. Each string has the player's tokens substituted into
 * the config text and then goes through Utils.chat. When PlaceholderAPI is loaded, each result
 * also goes through PlaceholderAPI.setPlaceholders; otherwise the two branches do the same work.
 * The listener registers itself when constructed.
 */
package me.LanteLin.SimpleLogin.joinEvents;

import me.LanteLin.SimpleLogin.Main;
import me.LanteLin.SimpleLogin.utils.Utils;
import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class TitleEvent implements Listener {
        /**
         * Static, so all instances share the last Main given to the constructor.
         */
        private static Main plugin;

        /**
         * Constructing this is all the setup needed, because it registers its own onJoin.
         */
        public TitleEvent(Main plugin){
            this.plugin = plugin;
            Bukkit.getPluginManager().registerEvents(this, plugin);
        }

    /**
     * HIGH priority runs this after the LOWEST, LOW and NORMAL join listeners.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        // Prefix passes through Utils.chat here and then again as part of each full title string.
        String Prefix = Utils.chat(plugin.getConfig().getString("Prefix"));
        String playerName = p.getName();
        String playerDName = p.getDisplayName();
        String World = p.getWorld().getName();

        // Only this branch touches the PlaceholderAPI class, and only when a plugin of that name
        // is loaded.
        if(Bukkit.getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) {
            // If neither the config nor its defaults hold this key, getString returns null and the
            // first replace throws NullPointerException, which ends the handler before any title
            // is sent. The same holds for the other three keys, even in a disabled section. For
            // example, "Welcome %player%, %health% hp" for a player named Steve at full health
            // becomes "Welcome Steve, 20.0 hp".
            String JoinTitle = Utils.chat(plugin.getConfig().getString("joinTitle.Title")
                    .replace("%player%", playerName)
                    .replace("%playerdisplayname%", playerDName)
                    .replace("%prefix%", Prefix)
                    .replace("%world%", World)
                    .replace("%uuid%", p.getUniqueId().toString())
                    .replace("%health%", String.valueOf(p.getHealth()))
                    .replace("%maxHealth%", String.valueOf(p.getMaxHealth()))
                    .replace("%hunger%", String.valueOf(p.getFoodLevel())));
            // PlaceholderAPI runs after Utils.chat here, the reverse of the order in MOTDEvent, so
            // placeholder output does not pass through Utils.chat.
            JoinTitle = PlaceholderAPI.setPlaceholders(p, JoinTitle);

            String JoinSubTitle = Utils.chat(plugin.getConfig().getString("joinTitle.SubTitle")
                    .replace("%player%", playerName)
                    .replace("%playerdisplayname%", playerDName)
                    .replace("%prefix%", Prefix)
                    .replace("%world%", World)
                    .replace("%uuid%", p.getUniqueId().toString())
                    .replace("%health%", String.valueOf(p.getHealth()))
                    .replace("%maxHealth%", String.valueOf(p.getMaxHealth()))
                    .replace("%hunger%", String.valueOf(p.getFoodLevel())));
            JoinSubTitle = PlaceholderAPI.setPlaceholders(p, JoinSubTitle);

            // First-join strings are built for returning players too, so their keys must resolve
            // on every join.
            String FirstJoinTitle = Utils.chat(plugin.getConfig().getString("firstJoinTitle.Title")
                    .replace("%player%", playerName)
                    .replace("%playerdisplayname%", playerDName)
                    .replace("%prefix%", Prefix)
                    .replace("%world%", World)
                    .replace("%uuid%", p.getUniqueId().toString())
                    .replace("%health%", String.valueOf(p.getHealth()))
                    .replace("%maxHealth%", String.valueOf(p.getMaxHealth()))
                    .replace("%hunger%", String.valueOf(p.getFoodLevel())));
            FirstJoinTitle = PlaceholderAPI.setPlaceholders(p, FirstJoinTitle);

            String FirstJoinSubTitle = Utils.chat(plugin.getConfig().getString("firstJoinTitle.SubTitle")
                    .replace("%player%", playerName)
                    .replace("%playerdisplayname%", playerDName)
                    .replace("%prefix%", Prefix)
                    .replace("%world%", World)
                    .replace("%uuid%", p.getUniqueId().toString())
                    .replace("%health%", String.valueOf(p.getHealth()))
                    .replace("%maxHealth%", String.valueOf(p.getMaxHealth()))
                    .replace("%hunger%", String.valueOf(p.getFoodLevel())));
            FirstJoinSubTitle = PlaceholderAPI.setPlaceholders(p, FirstJoinSubTitle);

            // Only one pair is sent. hasPlayedBefore is false on the first join, which selects the
            // firstJoinTitle pair, and the chosen section's Enabled flag decides whether anything
            // appears.
            if(p.hasPlayedBefore()){
                if(plugin.getConfig().getBoolean("joinTitle.Enabled")){
                    p.sendTitle(JoinTitle, JoinSubTitle);
                }
            } else {
                if(plugin.getConfig().getBoolean("firstJoinTitle.Enabled")){
                    p.sendTitle(FirstJoinTitle, FirstJoinSubTitle);
                }
            }
        } else {
            // Same construction without PlaceholderAPI, so only the built-in tokens are filled and
            // any other %...% text shows as written, apart from what Utils.chat does.
            String JoinTitle = Utils.chat(plugin.getConfig().getString("joinTitle.Title")
                    .replace("%player%", playerName)
                    .replace("%playerdisplayname%", playerDName)
                    .replace("%prefix%", Prefix)
                    .replace("%world%", World)
                    .replace("%uuid%", p.getUniqueId().toString())
                    .replace("%health%", String.valueOf(p.getHealth()))
                    .replace("%maxHealth%", String.valueOf(p.getMaxHealth()))
                    .replace("%hunger%", String.valueOf(p.getFoodLevel())));

            String JoinSubTitle = Utils.chat(plugin.getConfig().getString("joinTitle.SubTitle")
                    .replace("%player%", playerName)
                    .replace("%playerdisplayname%", playerDName)
                    .replace("%prefix%", Prefix)
                    .replace("%world%", World)
                    .replace("%uuid%", p.getUniqueId().toString())
                    .replace("%health%", String.valueOf(p.getHealth()))
                    .replace("%maxHealth%", String.valueOf(p.getMaxHealth()))
                    .replace("%hunger%", String.valueOf(p.getFoodLevel())));

            String FirstJoinTitle = Utils.chat(plugin.getConfig().getString("firstJoinTitle.Title")
                    .replace("%player%", playerName)
                    .replace("%playerdisplayname%", playerDName)
                    .replace("%prefix%", Prefix)
                    .replace("%world%", World)
                    .replace("%uuid%", p.getUniqueId().toString())
                    .replace("%health%", String.valueOf(p.getHealth()))
                    .replace("%maxHealth%", String.valueOf(p.getMaxHealth()))
                    .replace("%hunger%", String.valueOf(p.getFoodLevel())));

            String FirstJoinSubTitle = Utils.chat(plugin.getConfig().getString("firstJoinTitle.SubTitle")
                    .replace("%player%", playerName)
                    .replace("%playerdisplayname%", playerDName)
                    .replace("%prefix%", Prefix)
                    .replace("%world%", World)
                    .replace("%uuid%", p.getUniqueId().toString())
                    .replace("%health%", String.valueOf(p.getHealth()))
                    .replace("%maxHealth%", String.valueOf(p.getMaxHealth()))
                    .replace("%hunger%", String.valueOf(p.getFoodLevel())));


            // Selection works as in the PlaceholderAPI branch: first join picks firstJoinTitle,
            // otherwise joinTitle, each gated by its own Enabled flag.
            if(p.hasPlayedBefore()){
                if(plugin.getConfig().getBoolean("joinTitle.Enabled")){
                    p.sendTitle(JoinTitle, JoinSubTitle);
                }
            } else {
                if(plugin.getConfig().getBoolean("firstJoinTitle.Enabled")){
                    p.sendTitle(FirstJoinTitle, FirstJoinSubTitle);
                }
            }
        }
    }
}
