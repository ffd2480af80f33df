package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

/** Stand-in for Bukkit's FireworkMeta. */
public interface FireworkMeta extends ItemMeta {
    void addEffect(FireworkEffect effect) throws IllegalArgumentException;

    void setPower(int power) throws IllegalArgumentException;
}
