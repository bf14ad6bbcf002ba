// Stand-in for the Bukkit server API: an entity, named after its kind.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Entity extends CommandSender {
    private Location location;

    public Entity() { super(null); name = getClass().getSimpleName(); }
    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }
    /**
     * Returns nothing here; real Bukkit's teleport returns whether it succeeded.
     */
    public void teleport(Location to) { location = to.clone(); }
    public void remove() { getWorld().entities.remove(this); Bukkit.getServer().see("[world] removed " + name); }
}
