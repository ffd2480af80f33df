package org.bukkit.command;

/** Stand-in for Bukkit's org.bukkit.command.ConsoleCommandSender. */
public interface ConsoleCommandSender extends CommandSender {
}
