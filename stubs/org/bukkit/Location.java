// Stand-in for the Bukkit server API: a point in the world; add moves this one.
package org.bukkit;

import java.util.Locale;

import org.bukkit.block.Block;

public class Location {
    private final World world;
    private double x, y, z;

    public Location(World world, double x, double y, double z) { this.world = world; this.x = x; this.y = y; this.z = z; }
    public World getWorld() { return world; }
    public Location add(double dx, double dy, double dz) { x += dx; y += dy; z += dz; return this; }
    @Override public Location clone() { return new Location(world, x, y, z); }
    public Block getBlock() { return new Block(world, (int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    @Override public String toString() { return String.format(Locale.ROOT, "%.2f %.2f %.2f", x, y, z); }
}
