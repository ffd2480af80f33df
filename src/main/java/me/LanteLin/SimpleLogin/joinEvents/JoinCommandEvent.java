/*
 * Both handlers follow one pattern on each join. They fill the same built-in placeholders into
 * both the regular and the first-join command text, and they pass both results through
 * PlaceholderAPI only when that plugin is installed. Then hasPlayedBefore picks one variant, and
 * that variant runs only if its own Enabled flag is true. The two handlers listen to the same
 * event at the same priority and neither depends on the other, so a single join can trigger one
 * player command and one console command.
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

/**
 * When a player joins, onJoin runs a configured command as the player and onJoinConsoleCommand
 * runs another from the console. A first-join variant is picked when the player has not played
 * before.
 */
public class JoinCommandEvent implements Listener {

	/**
	 * Static and set by every constructor call, so all instances share the plugin that was stored
	 * last.
	 */
	private static Main plugin;

	public JoinCommandEvent(Main plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onJoin(PlayerJoinEvent e) {

		Player p = e.getPlayer();

		// Only the prefix goes through Utils.chat; the command text itself never does.
		String Prefix = Utils.chat(plugin.getConfig().getString("Prefix"));
		String playerName = p.getName();
		String playerDName = p.getDisplayName();
		String World = p.getWorld().getName();

		// The installed check is repeated on every join, and PlaceholderAPI.setPlaceholders is
		// called only on this branch.
		if (Bukkit.getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) {
			// PlaceholderAPI is present
			String joinCommand = plugin.getConfig().getString("joinCommand.Command")
				.replace("%player%", playerName)
				.replace("%playerdisplayname%", playerDName)
				.replace("%world%", World)
				.replace("%prefix%", Prefix)
				.replace("%uuid%", p.getUniqueId().toString())
                .replace("%health%", String.valueOf(p.getHealth()))
                .replace("%maxHealth%", String.valueOf(p.getMaxHealth()))
                .replace("%hunger%" , String.valueOf(p.getFoodLevel()));

			// PlaceholderAPI runs after the built-in tokens are already replaced, so it never sees
			// %player% or the other built-in names.
			joinCommand = PlaceholderAPI.setPlaceholders(p, joinCommand);

			String firstJoinCommand = plugin.getConfig().getString("firstJoinCommand.Command")
				.replace("%player%", playerName)
				.replace("%playerdisplayname%", playerDName)
				.replace("%world%", World)
				.replace("%prefix%", Prefix)
				.replace("%uuid%", p.getUniqueId().toString())
				.replace("%health%", String.valueOf(p.getHealth()))
				.replace("%maxHealth%", String.valueOf(p.getMaxHealth()))
				.replace("%hunger%" , String.valueOf(p.getFoodLevel()));

			firstJoinCommand = PlaceholderAPI.setPlaceholders(p, firstJoinCommand);

			// There is no fallback: a first-time player whose firstJoinCommand is disabled gets no
			// command at all, not the regular one.
			if (p.hasPlayedBefore()) {
				if (plugin.getConfig().getBoolean("joinCommand.Enabled")) {
					// The text runs as if the player had typed it, so the player's own permissions
					// decide whether it succeeds.
					p.performCommand(joinCommand);
					return;
				}
			} else {
				if (plugin.getConfig().getBoolean("firstJoinCommand.Enabled")) {
					p.performCommand(firstJoinCommand);
					return;
				}
			}
		} else {
			// PlaceholderAPI is not present

			String joinCommand = plugin.getConfig().getString("joinCommand.Command")
				.replace("%player%", playerName)
				.replace("%playerdisplayname%", playerDName)
				.replace("%world%", World)
				.replace("%prefix%", Prefix)
				.replace("%uuid%", p.getUniqueId().toString())
                .replace("%health%", String.valueOf(p.getHealth()))
                .replace("%maxHealth%", String.valueOf(p.getMaxHealth()))
                .replace("%hunger%" , String.valueOf(p.getFoodLevel()));

			String firstJoinCommand = plugin.getConfig().getString("firstJoinCommand.Command")
				.replace("%player%", playerName)
				.replace("%playerdisplayname%", playerDName)
				.replace("%world%", World)
				.replace("%prefix%", Prefix)
				.replace("%uuid%", p.getUniqueId().toString())
				.replace("%health%", String.valueOf(p.getHealth()))
				.replace("%maxHealth%", String.valueOf(p.getMaxHealth()))
				.replace("%hunger%" , String.valueOf(p.getFoodLevel()));

			if (p.hasPlayedBefore()) {
				if (plugin.getConfig().getBoolean("joinCommand.Enabled")) {
					p.performCommand(joinCommand);
					return;
				}
			} else {
				if (plugin.getConfig().getBoolean("firstJoinCommand.Enabled")) {
					p.performCommand(firstJoinCommand);
					return;
				}
			}
		}
	}

	/**
	 * A separate handler on the same join event, so the console command does not depend on whether
	 * the player command ran.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onJoinConsoleCommand(PlayerJoinEvent e) {

		Player p = e.getPlayer();

		String Prefix = Utils.chat(plugin.getConfig().getString("Prefix"));
		String playerName = p.getName();
		String playerDName = p.getDisplayName();
		String World = p.getWorld().getName();

		if (Bukkit.getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) {
			// PlaceholderAPI is present
			String joinConsoleCommand = plugin.getConfig().getString("joinConsoleCommand.Command")
				.replace("%player%", playerName)
				.replace("%playerdisplayname%", playerDName)
				.replace("%world%", World)
				.replace("%prefix%", Prefix)
				.replace("%uuid%", p.getUniqueId().toString())
                .replace("%health%", String.valueOf(p.getHealth()))
                .replace("%maxHealth%", String.valueOf(p.getMaxHealth()))
                .replace("%hunger%" , String.valueOf(p.getFoodLevel()));

			joinConsoleCommand = PlaceholderAPI.setPlaceholders(p, joinConsoleCommand);

			String firstJoinConsoleCommand = plugin.getConfig().getString("firstJoinConsoleCommand.Command")
				.replace("%player%", playerName)
				.replace("%playerdisplayname%", playerDName)
				.replace("%world%", World)
				.replace("%prefix%", Prefix)
				.replace("%uuid%", p.getUniqueId().toString())
				.replace("%health%", String.valueOf(p.getHealth()))
				.replace("%maxHealth%", String.valueOf(p.getMaxHealth()))
				.replace("%hunger%" , String.valueOf(p.getFoodLevel()));

			firstJoinConsoleCommand = PlaceholderAPI.setPlaceholders(p, firstJoinConsoleCommand);

			if (p.hasPlayedBefore()) {
				if (plugin.getConfig().getBoolean("joinConsoleCommand.Enabled")) {
					// Sent as the console, so it runs with console rights whatever the player's
					// permissions are.
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), joinConsoleCommand);
					return;
				}
			} else {
				if (plugin.getConfig().getBoolean("firstJoinConsoleCommand.Enabled")) {
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), firstJoinConsoleCommand);
					return;
				}
			}
		} else {
			// PlaceholderAPI is not present

			String joinConsoleCommand = plugin.getConfig().getString("joinConsoleCommand.Command")
				.replace("%player%", playerName)
				.replace("%playerdisplayname%", playerDName)
				.replace("%world%", World)
				.replace("%prefix%", Prefix)
				.replace("%uuid%", p.getUniqueId().toString())
                .replace("%health%", String.valueOf(p.getHealth()))
                .replace("%maxHealth%", String.valueOf(p.getMaxHealth()))
                .replace("%hunger%" , String.valueOf(p.getFoodLevel()));

			String firstJoinConsoleCommand = plugin.getConfig().getString("firstJoinConsoleCommand.Command")
				.replace("%player%", playerName)
				.replace("%playerdisplayname%", playerDName)
				.replace("%world%", World)
				.replace("%prefix%", Prefix)
				.replace("%uuid%", p.getUniqueId().toString())
				.replace("%health%", String.valueOf(p.getHealth()))
				.replace("%maxHealth%", String.valueOf(p.getMaxHealth()))
				.replace("%hunger%" , String.valueOf(p.getFoodLevel()));

			// Same first-join choice as the PlaceholderAPI branch: a new player whose
			// firstJoinConsoleCommand is disabled triggers nothing.
			if (p.hasPlayedBefore()) {
				if (plugin.getConfig().getBoolean("joinConsoleCommand.Enabled")) {
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), joinConsoleCommand);
					return;
				}
			} else {
				if (plugin.getConfig().getBoolean("firstJoinConsoleCommand.Enabled")) {
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), firstJoinConsoleCommand);
					return;
				}
			}
		}
	}
}
