package org.bukkit.event;

/** Stand-in for Bukkit's org.bukkit.event.Listener. */
public interface Listener {
}
