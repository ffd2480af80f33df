package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** Stand-in for Bukkit's org.bukkit.entity.Player, with the LivingEntity and OfflinePlayer calls the plugin makes. */
public interface Player extends HumanEntity {
    String getDisplayName();

    double getHealth();

    @Deprecated
    double getMaxHealth();

    void setHealth(double health);

    int getFoodLevel();

    void setFoodLevel(int value);

    boolean hasPlayedBefore();

    boolean isOnline();

    @Deprecated
    void sendTitle(String title, String subtitle);

    void playSound(Location location, Sound sound, float volume, float pitch);

    boolean performCommand(String command);

    Collection<PotionEffect> getActivePotionEffects();

    void removePotionEffect(PotionEffectType type);
}
