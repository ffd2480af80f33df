package org.bukkit.inventory;

/** Stand-in for Bukkit's org.bukkit.inventory.Recipe, named by CraftItemEvent. */
public interface Recipe {
}
