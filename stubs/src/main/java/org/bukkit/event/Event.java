package org.bukkit.event;

/** Stand-in for Bukkit's org.bukkit.event.Event; handlers are found by their parameter type, not a HandlerList. */
public abstract class Event {
}
