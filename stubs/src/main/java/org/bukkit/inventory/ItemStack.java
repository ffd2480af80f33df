package org.bukkit.inventory;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** Stand-in for Bukkit's ItemStack: a material, amount, data value and meta. */
public class ItemStack {
    private final Material type;
    private final int amount;
    private final short durability;
    private ItemMeta meta;

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        // The stored meta itself is returned, not a copy as in Bukkit, so changes to it take
        // effect without setItemMeta.
        return meta == null ? Bukkit.getItemFactory().getItemMeta(type) : meta;
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        this.meta = itemMeta;
        return true;
    }

    @Override
    public String toString() {
        ItemMeta shown = getItemMeta();
        return type + ":" + durability + " x" + amount + (shown.getDisplayName() == null ? "" : " '"
                + shown.getDisplayName() + "'") + (shown.getLore() == null ? "" : " lore " + shown.getLore());
    }
}
