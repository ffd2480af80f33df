package org.bukkit.potion;

/** Stand-in for Bukkit's PotionEffectType, with the few types the console's effect command gives. */
public abstract class PotionEffectType {
    public static final PotionEffectType SPEED = new PotionEffectType("SPEED") {
    };
    public static final PotionEffectType REGENERATION = new PotionEffectType("REGENERATION") {
    };

    private final String name;

    protected PotionEffectType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Only SPEED and REGENERATION are known, so any other name gives null, where Bukkit knows
     * every type.
     */
    public static PotionEffectType getByName(String name) {
        for (PotionEffectType type : new PotionEffectType[] {SPEED, REGENERATION}) {
            if (type.name.equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
