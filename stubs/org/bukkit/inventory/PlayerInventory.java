// Stand-in for the Bukkit server API: a player's items in the order received; the first is in hand.
package org.bukkit.inventory;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerInventory extends ArrayList<ItemStack> {
    private final Player owner;

    public PlayerInventory(Player owner) { this.owner = owner; }
    public void addItem(ItemStack item) { add(item); Bukkit.getServer().see("[" + owner.getName() + "] item: " + item); }
}
