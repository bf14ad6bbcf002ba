// Stand-in for the Bukkit server API: a firework's burst, made by its builder.
package org.bukkit;

public record FireworkEffect(Color color, Type type) {
    public enum Type { BALL_LARGE }

    public static Builder builder() { return new Builder(); }
    @Override public String toString() { return type + " " + color; }

    public static final class Builder {
        private Color color;
        private Type type;
        public Builder withColor(Color c) { color = c; return this; }
        public Builder with(Type t) { type = t; return this; }
        public FireworkEffect build() { return new FireworkEffect(color, type); }
    }
}
