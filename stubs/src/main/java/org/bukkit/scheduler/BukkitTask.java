package org.bukkit.scheduler;

/** Stand-in for Bukkit's BukkitTask: a task the scheduler took. */
public interface BukkitTask {
}
