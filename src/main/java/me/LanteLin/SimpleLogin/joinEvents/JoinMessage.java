/*
 * Broadcasts a configured join or first-join message to the whole server after a short delay. A
 * message is sent only if the player carries no "vanished" metadata, the chosen variant is
 * enabled, and the player is not an operator while noOperatorMessage is set. The handler runs at
 * default priority and leaves the event's own join message alone. Both message variants are built
 * before the choice is made, so both config keys are needed on every join.
 */
package me.LanteLin.SimpleLogin.joinEvents;

import me.LanteLin.SimpleLogin.Main;
import me.LanteLin.SimpleLogin.utils.Utils;
import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinMessage implements Listener {

	/**
	 * Static and set by each constructor, so every instance uses the plugin stored last.
	 */
	private static Main plugin;

	public JoinMessage(Main plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	/**
	 * The event object is kept by the delayed task and read later only to get the player.
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {

		// Everything below runs on the main thread 10 ticks after the join (half a second at 20
		// ticks per second), if the player is still online. Display name, world, health and the
		// "vanished" metadata are read at that moment, not at join time.
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {

	    		Player p = e.getPlayer();
	    		// A player who left within the half second is not announced.
	    		if (!p.isOnline()) {
	    			return;
	    		}

	    		String Prefix = Utils.chat(plugin.getConfig().getString("Prefix"));
	    		String playerName = p.getName();
	    		String playerDName = p.getDisplayName();
	    		String World = p.getWorld().getName();

	    		// Check if PlaceholderAPI is installed
		        if (Bukkit.getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) {
		            // PlaceholderAPI is present, detect placeholders

		            String joinMessage = Utils.chat(plugin.getConfig().getString("joinMessage.Message")
		                    .replace("%player%", playerName)
		                    .replace("%playerdisplayname%", playerDName)
		                    .replace("%prefix%", Prefix)
		                    .replace("%world%", World)
		                    .replace("%uuid%", p.getUniqueId().toString())
		                    .replace("%health%", String.valueOf(p.getHealth()))
		                    .replace("%maxHealth%", String.valueOf(p.getMaxHealth()))
		                    .replace("%hunger%", String.valueOf(p.getFoodLevel())));

		            // Detect PlaceholderAPI placeholders
		            joinMessage = PlaceholderAPI.setPlaceholders(p, joinMessage);

		            String firstJoinMessage = Utils.chat(plugin.getConfig().getString("firstJoinMessage.Message")
		                    .replace("%player%", playerName)
		                    .replace("%playerdisplayname%", playerDName)
		                    .replace("%prefix%", Prefix)
		                    .replace("%world%", World)
		                    .replace("%uuid%", p.getUniqueId().toString())
		                    .replace("%health%", String.valueOf(p.getHealth()))
		                    .replace("%maxHealth%", String.valueOf(p.getMaxHealth()))
		                    .replace("%hunger%", String.valueOf(p.getFoodLevel())));

		            // Detect PlaceholderAPI placeholders
		            firstJoinMessage = PlaceholderAPI.setPlaceholders(p, firstJoinMessage);

		            // Any metadata stored under the key "vanished", whatever its value, suppresses
		            // the broadcast.
		            if (!p.hasMetadata("vanished")) {
		                if (p.hasPlayedBefore()) {
		                    if (plugin.getConfig().getBoolean("joinMessage.Enabled")) {
		                        // With noOperatorMessage false, everyone is announced; with it
		                        // true, only non-operators are. For example, an operator joining
		                        // with the flag set gets no message.
		                        if (!plugin.getConfig().getBoolean("noOperatorMessage")) {
		                            Bukkit.broadcastMessage(joinMessage);
		                        } else if (!p.isOp()) {
		                            Bukkit.broadcastMessage(joinMessage);
		                        }
		                    }
		                } else {
		                    // A first-time player whose firstJoinMessage is disabled is not
		                    // announced at all; the regular message is never used as a fallback.
		                    if (plugin.getConfig().getBoolean("firstJoinMessage.Enabled")) {
		                        if (!plugin.getConfig().getBoolean("noOperatorMessage")) {
		                            Bukkit.broadcastMessage(firstJoinMessage);
		                        } else if (!p.isOp()) {
		                            Bukkit.broadcastMessage(firstJoinMessage);
		                        }
		                    }
		                }
		            }
		        } else {
		            // PlaceholderAPI is not present, only the built-in placeholders are replaced
		            String joinMessage = Utils.chat(plugin.getConfig().getString("joinMessage.Message")
		                    .replace("%player%", playerName)
		                    .replace("%playerdisplayname%", playerDName)
		                    .replace("%prefix%", Prefix)
		                    .replace("%world%", World)
		                    .replace("%uuid%", p.getUniqueId().toString())
		                    .replace("%health%", String.valueOf(p.getHealth()))
		                    .replace("%maxHealth%", String.valueOf(p.getMaxHealth()))
		                    .replace("%hunger%", String.valueOf(p.getFoodLevel())));

		            String firstJoinMessage = Utils.chat(plugin.getConfig().getString("firstJoinMessage.Message")
		                    .replace("%player%", playerName)
		                    .replace("%playerdisplayname%", playerDName)
		                    .replace("%prefix%", Prefix)
		                    .replace("%world%", World)
		                    .replace("%uuid%", p.getUniqueId().toString())
		                    .replace("%health%", String.valueOf(p.getHealth()))
		                    .replace("%maxHealth%", String.valueOf(p.getMaxHealth()))
		                    .replace("%hunger%", String.valueOf(p.getFoodLevel())));

		            // Same vanish, enabled and operator rules as in the PlaceholderAPI branch.
		            if (!p.hasMetadata("vanished")) {
		                if (p.hasPlayedBefore()) {
		                    if (plugin.getConfig().getBoolean("joinMessage.Enabled")) {
		                        if (!plugin.getConfig().getBoolean("noOperatorMessage")) {
		                            Bukkit.broadcastMessage(joinMessage);
		                        } else if (!p.isOp()) {
		                            Bukkit.broadcastMessage(joinMessage);
		                        }
		                    }
		                } else {
		                    if (plugin.getConfig().getBoolean("firstJoinMessage.Enabled")) {
		                        if (!plugin.getConfig().getBoolean("noOperatorMessage")) {
		                            Bukkit.broadcastMessage(firstJoinMessage);
		                        } else if (!p.isOp()) {
		                            Bukkit.broadcastMessage(firstJoinMessage);
		                        }
		                    }
		                }
		            }
		        }
			}
		}, 10L);
	}
}
