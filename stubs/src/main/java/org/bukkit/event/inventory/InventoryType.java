package org.bukkit.event.inventory;

/** Stand-in for Bukkit's InventoryType, for its nested SlotType. */
public enum InventoryType {
    ;

    public enum SlotType {
        CONTAINER
    }
}
