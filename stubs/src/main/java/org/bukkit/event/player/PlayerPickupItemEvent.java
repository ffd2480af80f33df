package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/** Stand-in for Bukkit's PlayerPickupItemEvent. */
@Deprecated
public class PlayerPickupItemEvent extends PlayerEvent implements Cancellable {
    private boolean cancel;

    /**
     * Item and remaining are ignored, so getItem and getRemaining from Bukkit are absent.
     */
    public PlayerPickupItemEvent(Player player, Item item, int remaining) {
        super(player);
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
