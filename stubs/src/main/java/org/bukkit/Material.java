package org.bukkit;

/** Stand-in for Bukkit's org.bukkit.Material, with the legacy ids that the plugin uses. */
public enum Material {
    REDSTONE_TORCH_ON(76),
    STAINED_GLASS_PANE(160),
    BARRIER(166),
    PAPER(339),
    BOOK(340),
    NAME_TAG(421);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    @Deprecated
    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }
}
