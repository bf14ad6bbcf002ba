// Stand-in for the Bukkit server API: the block at a whole-number position, AIR unless set.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public record Block(World world, int x, int y, int z) {
    public Block getRelative(BlockFace face) { return new Block(world, x, y + face.dy, z); }
    public Material getType() { return world.blocks.getOrDefault(this, Material.AIR); }
    public void setType(Material type) { world.blocks.put(this, type); }
}
