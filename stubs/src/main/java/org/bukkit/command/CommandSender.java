package org.bukkit.command;

/** Stand-in for Bukkit's org.bukkit.command.CommandSender, with Permissible's and ServerOperator's calls. */
public interface CommandSender {
    void sendMessage(String message);

    String getName();

    boolean hasPermission(String name);

    boolean isOp();
}
