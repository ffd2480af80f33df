package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** Stand-in for Bukkit's InventoryClickEvent, with InventoryEvent's and InventoryInteractEvent's calls. */
public class InventoryClickEvent extends Event implements Cancellable {
    private final InventoryView transaction;
    private final int rawSlot;
    private boolean cancel;

    /**
     * Type, click and action are ignored, so getCurrentItem has no case for a click outside the
     * window, for which Bukkit returns null.
     */
    public InventoryClickEvent(InventoryView view, SlotType type, int slot, ClickType click, InventoryAction action) {
        this.transaction = view;
        this.rawSlot = slot;
    }

    public Inventory getInventory() {
        return transaction.getTopInventory();
    }

    public HumanEntity getWhoClicked() {
        return transaction.getPlayer();
    }

    public int getSlot() {
        return transaction.convertSlot(rawSlot);
    }

    public ItemStack getCurrentItem() {
        return transaction.getItem(rawSlot);
    }

    @Override
    public boolean isCancelled() {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
