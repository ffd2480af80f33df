/*
 * Constructing this class registers it as the executor, so one instance is needed at plugin
 * startup. Every message comes from a config template, and so does the sound name. Placeholders
 * such as %prefix%, %player%, %playerdisplayname% and %staff% are filled in, and the literal text
 * NONE is removed.
 */
package me.LanteLin.SimpleLogin.commands;

import me.LanteLin.SimpleLogin.Main;
import me.LanteLin.SimpleLogin.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /spawn. With no arguments it teleports the sender to the location saved by /setspawn, or
 * to the world's spawn while none is saved.
 * With a name, and SimpleLogin.spawn.others, it teleports that player instead.
 */
public class Spawn implements CommandExecutor {

	private Main plugin;

	public Spawn(Main plugin) {
		this.plugin = plugin;
		plugin.getCommand("Spawn").setExecutor(this);
	}

	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("You cannot use this command in the console!");
			return true;
		}
		Player p = ((Player) sender);
		if (p.hasPermission("SimpleLogin.spawn")) {
			if (cmd.getName().equalsIgnoreCase("Spawn")) {
				if (args.length == 0) {
					// This is the same "location" key SetSpawn writes to; until it is set, the world's own
					// spawn is used.
					Location loc = (Location) plugin.getConfig().get("location", p.getWorld().getSpawnLocation());
					p.teleport(loc);
					p.sendMessage(Utils.chat(plugin.getConfig().getString("teleported_to_spawn").replace("%prefix%",
							plugin.getConfig().getString("prefix").replace("NONE", ""))));
					p.playSound(p.getLocation(),
							Sound.valueOf(plugin.getConfig().getString("spawn_sound").replace("NONE", "")), 10, 0);
					return true;
				} else {
					if (p.hasPermission("SimpleLogin.spawn.others")) {
						// Looks up an online player by the given name and yields null when none
						// matches, which the check below reports.
						Player target = Bukkit.getServer().getPlayer(args[0]);
						// The fallback is the sender's world spawn, not the target's, when no
						// location has been saved.
						Location loc = (Location) plugin.getConfig().get("location", p.getWorld().getSpawnLocation());
						if (target == null) {
							p.sendMessage(Utils.chat(plugin.getConfig().getString("player_not_online").replace("%prefix%",
									plugin.getConfig().getString("prefix").replace("NONE", ""))));
							return true;
						}
						target.teleport(loc);
						target.playSound(target.getLocation(),
								Sound.valueOf(plugin.getConfig().getString("spawn_sound").replace("NONE", "")), 10, 0);
						target.sendMessage(Utils.chat(plugin.getConfig().getString("teleported_to_spawn_by")
								.replace("%prefix%", plugin.getConfig().getString("prefix")).replace("NONE", "")
								.replace("%staff%", p.getDisplayName())));
						// The template may use the plain name (%player%) or the display name
						// (%playerdisplayname%), since both are substituted.
						p.sendMessage(Utils.chat(plugin.getConfig().getString("teleported_other")
								.replace("%prefix%", plugin.getConfig().getString("prefix")).replace("NONE", "")
								.replace("%player%", target.getName())
								.replace("%playerdisplayname%", target.getDisplayName())));
						return true;
					} else {
						p.sendMessage(Utils.chat(plugin.getConfig().getString("no_permission").replace("NONE", "")
								.replace("%prefix%", plugin.getConfig().getString("prefix"))));
					}
				}

			}
		} else {
			p.sendMessage(Utils.chat(plugin.getConfig().getString("no_permission").replace("NONE", "")
					.replace("%prefix%", plugin.getConfig().getString("prefix"))));
		}
		// Reached after a no-permission message or when the command name isn't Spawn; every path
		// returns true, so Bukkit never adds the usage text.
		return true;
	}

}
