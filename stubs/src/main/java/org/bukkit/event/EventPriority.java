package org.bukkit.event;

/** Stand-in for Bukkit's org.bukkit.event.EventPriority: handlers run from LOWEST to MONITOR. */
public enum EventPriority {
    LOWEST,
    LOW,
    NORMAL,
    HIGH,
    HIGHEST,
    MONITOR
}
