package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/** Stand-in for Bukkit's FoodLevelChangeEvent. */
public class FoodLevelChangeEvent extends Event implements Cancellable {
    private int level;
    private boolean cancel;

    /**
     * The entity is ignored, so there is no getEntity, unlike Bukkit's event.
     */
    public FoodLevelChangeEvent(HumanEntity what, int level) {
        this.level = level;
    }

    public int getFoodLevel() {
        return level;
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
