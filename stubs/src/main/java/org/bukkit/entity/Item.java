package org.bukkit.entity;

/** Stand-in for Bukkit's org.bukkit.entity.Item: a dropped item, named by the drop and pickup events. */
public interface Item extends Entity {
}
