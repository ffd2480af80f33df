/*
 * Handles the SimpleLogin and SL commands for players. With no argument or help it prints the
 * configured help lines, reload re-reads the config, check opens the CheckUI inventory, and
 * anything else gets the unknown-argument message. Every branch first needs the helpPermission
 * node, and reload and check also need their own node, so a player who holds only reloadPermission
 * is refused.
 */
package me.LanteLin.SimpleLogin.commands;

import me.LanteLin.SimpleLogin.Main;
import me.LanteLin.SimpleLogin.menus.CheckUI;
import me.LanteLin.SimpleLogin.utils.Utils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SimpleLogin implements CommandExecutor {

	private Main plugin;

	/**
	 * Both names must be declared in plugin.yml, since getCommand returns null for a command that
	 * is not declared there.
	 */
	public SimpleLogin(Main plugin) {
		this.plugin = plugin;
		plugin.getCommand("SimpleLogin").setExecutor(this);
		plugin.getCommand("SL").setExecutor(this);
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Consoles are refused because every branch needs a Player to check permissions, send
		// messages or open an inventory.
		if (!(sender instanceof Player)){
			plugin.getServer().getConsoleSender().sendMessage(ChatColor.RED + "You cannot use SimpleLogin commands in the console!");
            return true;
        }

		Player p = (Player) sender;

		String Prefix = Utils.chat(plugin.getConfig().getString("Prefix"));

		// These messages are built before the subcommand is known, so their config keys must exist
		// even when a message is never sent; replace on a missing key's null value would throw.
		String noPermission = Utils.chat(plugin.getConfig().getString("noPermission").replace("%prefix%", Prefix));
		String unknownArgument = Utils.chat(plugin.getConfig().getString("unknownArgument").replace("%prefix%", Prefix));
		String configReload = Utils.chat(plugin.getConfig().getString("pluginReload").replace("%prefix%", Prefix));
		String helpPermission = plugin.getConfig().getString("helpPermission");
    		String reloadPermission = plugin.getConfig().getString("reloadPermission");
    		String checkPermission = plugin.getConfig().getString("checkPermission");

		if (cmd.getName().equalsIgnoreCase("SimpleLogin") || cmd.getName().equalsIgnoreCase("SL")) {

    			if (p.hasPermission(helpPermission)) {

        			if (args.length == 0) {

                				// Each helpMessage entry becomes its own chat line with & colour
                				// codes translated; %prefix% is not replaced in these lines.
                				for (String s : plugin.getConfig().getStringList("helpMessage")) {

                					String helpMessage = ChatColor.translateAlternateColorCodes('&', s);

                					p.sendMessage(helpMessage);
                				}

                				return true;
            			}
            			else {
            				// Subcommands match without regard to case, so /sl RELOAD acts like
            				// /sl reload; any arguments after the first are ignored.
            				if (args[0].equalsIgnoreCase("reload")) {
            					if (p.hasPermission(reloadPermission)) {
            						// Re-reads config.yml from disk and then writes the loaded
            						// values back. The confirmation text was built before this
            						// reload, so it still shows the old pluginReload text.
            						plugin.reloadConfig();
            						plugin.saveConfig();
            						p.sendMessage(configReload);

            						return true;

                				} else {
                					p.sendMessage(noPermission);

                					return true;
                				}
            				} else if (args[0].equalsIgnoreCase("help")) {
            					if (p.hasPermission(helpPermission)) {
                    	     				for (String s : plugin.getConfig().getStringList("helpMessage")) {

                    	     					String helpMessage = ChatColor.translateAlternateColorCodes('&', s);

                    	     					p.sendMessage(helpMessage);
                    	     				}

                    	     				return true;
                    	   				} else {
                    	   					// This denial and the one for check do not return, so
                    	   					// control reaches return false, which makes Bukkit
                    	   					// also show the command's usage text.
                    	   					p.sendMessage(noPermission);
                    	   				}
            				} else if (args[0].equalsIgnoreCase("check")) {
            					if (p.hasPermission(checkPermission)) {
            						p.openInventory(CheckUI.GUI(p));
            						return true;
            					} else {
            						p.sendMessage(noPermission);
            					}
            				} else {
            					p.sendMessage(unknownArgument);

                    	  		return true;
            				}
            			}
    			} else {
    				p.sendMessage(noPermission);

    				return true;
    			}
    		}
	    return false;
	}
}
