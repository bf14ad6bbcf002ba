// Stand-in for the Bukkit server API: the one world, with its entities, blocks and spawn flags.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class World {
    public final List<Entity> entities = new ArrayList<>();
    public final Map<Block, Material> blocks = new HashMap<>();
    private boolean monsters = true, animals = true;

    public List<Entity> getEntities() { return new ArrayList<>(entities); }
    public boolean getAllowMonsters() { return monsters; }
    public boolean getAllowAnimals() { return animals; }
    public void setSpawnFlags(boolean allowMonsters, boolean allowAnimals) {
        monsters = allowMonsters; animals = allowAnimals;
        Bukkit.getServer().see("[world] spawn flags: monsters " + monsters + ", animals " + animals);
    }

    // A creature is added only if no listener cancels its CreatureSpawnEvent; a firework always is.
    public <T extends Entity> T spawn(Location at, Class<T> type) {
        T e;
        try { e = type.getDeclaredConstructor().newInstance(); } catch (ReflectiveOperationException x) { throw new IllegalArgumentException(x); }
        e.teleport(at);
        if (!(e instanceof Firework) && Bukkit.getServer().callEvent(new CreatureSpawnEvent(e)).isCancelled()) { Bukkit.getServer().see("[world] spawn cancelled: " + e.getName()); return e; }
        entities.add(e);
        Bukkit.getServer().see("[world] spawned " + e.getName() + " at " + at);
        return e;
    }

    public void spawnParticle(Particle particle, Location at, int count) { Bukkit.getServer().see("[world] particle " + particle + " at " + at); }
    /**
     * Count and offsets are ignored, giving one log line; real Bukkit spreads count particles by
     * these offsets.
     */
    public void spawnParticle(Particle particle, Location at, int count, double dx, double dy, double dz) { spawnParticle(particle, at, count); }
}
