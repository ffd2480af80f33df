package org.bukkit.event;

/** Stand-in for Bukkit's org.bukkit.event.Cancellable. */
public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
