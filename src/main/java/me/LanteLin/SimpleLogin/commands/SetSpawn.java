/*
 * Stores the player's current location in the plugin config under the key "location", which Spawn
 * reads back as its teleport target. The constructor registers this executor itself, so one
 * instance must be created at startup. Saving and then reloading the config keeps the value before
 * the confirmation is sent. That confirmation is built from the spawn_set template with %prefix%
 * substituted.
 */
package me.LanteLin.SimpleLogin.commands;

import me.LanteLin.SimpleLogin.Main;
import me.LanteLin.SimpleLogin.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetSpawn implements CommandExecutor {

	private Main plugin;

	public SetSpawn(Main plugin) {
		this.plugin = plugin;
		plugin.getCommand("Setspawn").setExecutor(this);
	}

	public boolean onCommand(CommandSender sender, Command cmd, String labelString, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("You cannot use this command in the console!");
			// Unlike the true returned on every other path, false here lets Bukkit also show the
			// command's registered usage text to the console.
			return false;
		}
		Player p = ((Player) sender);
		if (p.hasPermission("SimpleLogin.setspawn")) {
			if (sender instanceof Player) {
				if (args.length == 0) {
					plugin.getConfig().set("location", p.getLocation());
					plugin.saveConfig();
					plugin.reloadConfig();
					p.sendMessage(Utils.chat(plugin.getConfig().getString("spawn_set").replace("%prefix%",
							plugin.getConfig().getString("prefix"))));
				} else {
					p.sendMessage(Utils.chat("&8<&a&l*&8> &7Usage: &a/setspawn"));
				}
			} else {
				sender.sendMessage("You cannot use this command in the console!");
			}
		} else {
			p.sendMessage(Utils.chat(plugin.getConfig().getString("no_permission").replace("NONE", "")
					.replace("%prefix%", plugin.getConfig().getString("prefix"))));
		}
		return true;

	}

}
