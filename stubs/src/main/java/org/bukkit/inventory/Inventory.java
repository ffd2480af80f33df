package org.bukkit.inventory;

/** Stand-in for Bukkit's org.bukkit.inventory.Inventory (1.12, with getName and getTitle). */
public interface Inventory {
    int getSize();

    String getTitle();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    ItemStack[] getContents();

    void setContents(ItemStack[] items) throws IllegalArgumentException;

    void clear();
}
