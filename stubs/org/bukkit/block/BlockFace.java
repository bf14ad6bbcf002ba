// Stand-in for the Bukkit server API: a direction from a block.
package org.bukkit.block;

public enum BlockFace {
    DOWN(-1);

    final int dy;
    BlockFace(int dy) { this.dy = dy; }
}
