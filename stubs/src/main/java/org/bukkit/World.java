package org.bukkit;

import org.bukkit.entity.Entity;

/** Stand-in for Bukkit's org.bukkit.World. */
public interface World {
    String getName();

    Location getSpawnLocation();

    <T extends Entity> T spawn(Location location, Class<T> clazz) throws IllegalArgumentException;
}
