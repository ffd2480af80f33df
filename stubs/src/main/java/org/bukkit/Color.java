package org.bukkit;

/** Stand-in for Bukkit's org.bukkit.Color, with the constants the plugin uses. */
public final class Color {
    public static final Color AQUA = new Color(0x00FFFF);
    public static final Color WHITE = new Color(0xFFFFFF);

    private final int rgb;

    private Color(int rgb) {
        this.rgb = rgb;
    }

    @Override
    public String toString() {
        return String.format("#%06X", rgb);
    }
}
