package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/** Stand-in for Bukkit's org.bukkit.entity.Entity, with Metadatable's hasMetadata. */
public interface Entity extends CommandSender {
    Location getLocation();

    boolean teleport(Location location);

    World getWorld();

    UUID getUniqueId();

    boolean hasMetadata(String metadataKey);
}
