package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/** Stand-in for Bukkit's InventoryView: the top inventory a player looks at, above their own. */
public abstract class InventoryView {
    public abstract Inventory getTopInventory();

    public abstract Inventory getBottomInventory();

    public abstract HumanEntity getPlayer();

    /** Raw slots count the top inventory first, then the bottom one. */
    public ItemStack getItem(int slot) {
        return slot < getTopInventory().getSize() ? getTopInventory().getItem(slot)
                : getBottomInventory().getItem(convertSlot(slot));
    }

    public int convertSlot(int rawSlot) {
        int size = getTopInventory().getSize();
        return rawSlot < size ? rawSlot : rawSlot - size;
    }
}
