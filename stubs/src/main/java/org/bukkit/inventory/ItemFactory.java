package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** Stand-in for Bukkit's ItemFactory, which the server hands out for new item metas. */
public interface ItemFactory {
    ItemMeta getItemMeta(Material material);
}
