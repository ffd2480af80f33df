package org.bukkit.event.inventory;

import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.Recipe;

/** Stand-in for Bukkit's CraftItemEvent: a click on a crafting result. */
public class CraftItemEvent extends InventoryClickEvent {
    public CraftItemEvent(Recipe recipe, InventoryView what, SlotType type, int slot, ClickType click,
            InventoryAction action) {
        super(what, type, slot, click, action);
    }
}
