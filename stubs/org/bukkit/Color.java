// Stand-in for the Bukkit server API: an RGB colour.
package org.bukkit;

public record Color(int rgb) {
    public static Color fromRGB(int red, int green, int blue) { return new Color(red << 16 | green << 8 | blue); }
    @Override public String toString() { return String.format("#%06x", rgb); }
}
