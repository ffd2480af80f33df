package org.bukkit;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Bukkit's org.bukkit.FireworkEffect. */
public final class FireworkEffect {
    public enum Type {
        BALL_LARGE
    }

    public static final class Builder {
        /**
         * Starts null here, while Bukkit's builder starts at Type.BALL.
         */
        private Type type;
        private final List<Color> colors = new ArrayList<>();
        private final List<Color> fadeColors = new ArrayList<>();

        Builder() {
        }

        public Builder with(Type type) {
            this.type = type;
            return this;
        }

        public Builder withColor(Color color) {
            colors.add(color);
            return this;
        }

        public Builder withFade(Color color) {
            fadeColors.add(color);
            return this;
        }

        /**
         * An effect with no colour is built here; Bukkit's refuses one.
         */
        public FireworkEffect build() {
            return new FireworkEffect(type, colors, fadeColors);
        }
    }

    private final Type type;
    private final List<Color> colors;
    private final List<Color> fadeColors;

    FireworkEffect(Type type, List<Color> colors, List<Color> fadeColors) {
        this.type = type;
        this.colors = colors;
        this.fadeColors = fadeColors;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return type + " colors " + colors + " fade " + fadeColors;
    }
}
