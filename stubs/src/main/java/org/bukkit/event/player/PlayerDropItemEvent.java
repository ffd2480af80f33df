package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/** Stand-in for Bukkit's PlayerDropItemEvent. */
public class PlayerDropItemEvent extends PlayerEvent implements Cancellable {
    private boolean cancel;

    /**
     * The dropped item is ignored, so there is no getItemDrop as in Bukkit.
     */
    public PlayerDropItemEvent(Player player, Item drop) {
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
