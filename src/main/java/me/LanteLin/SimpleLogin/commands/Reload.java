/*
 * Handles the slreload command by reloading the plugin config and replying with a configured
 * message, or a no-permission reply when the sender lacks the permission.
 */
package me.LanteLin.SimpleLogin.commands;

import me.LanteLin.SimpleLogin.Main;
import me.LanteLin.SimpleLogin.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Reload implements CommandExecutor {
	
	private Main plugin;
	
	public Reload(Main plugin) {
		this.plugin = plugin;
		plugin.getCommand("slreload").setExecutor(this);
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender.hasPermission("SimpleLogin.reload")) {
			plugin.reloadConfig();
			
			// Read after reloading, so edited text applies at once; every "NONE" in it is removed.
			sender.sendMessage(Utils.chat(plugin.getConfig().getString("reload_message").replace("NONE", "")));
			
			return true;
		} else {
			sender.sendMessage(Utils.chat(plugin.getConfig().getString("no_permission").replace("NONE", "")));
		}
		
		// Returning false lets Bukkit also show the command's usage text.
		return false;
	}

}
