// Stand-in for the Bukkit server API: a player, online until kicked; what it sees and hears goes to the server's log.
package org.bukkit.entity;

import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity {
    private final boolean op;
    private final UUID id = UUID.randomUUID();
    private final PlayerInventory inventory = new PlayerInventory(this);

    public Player(String name, boolean op) { this.name = name; this.op = op; }
    public boolean isOp() { return op; }
    public UUID getUniqueId() { return id; }
    public PlayerInventory getInventory() { return inventory; }
    public boolean isOnline() { return Bukkit.getServer().players.contains(this); }
    /**
     * Only leaves the online list; a real kick also fires kick and quit events.
     */
    public void kickPlayer(String reason) { Bukkit.getServer().players.remove(this); see("kicked: " + reason); }
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) { see("title: " + title + " / " + subtitle); }
    public void playSound(Location at, Sound sound, float volume, float pitch) { see("sound: " + sound); }
    public void setGlowing(boolean glowing) { see("glowing: " + glowing); }
    /**
     * Real spigot() returns a separate Player.Spigot; here the player itself serves.
     */
    public Player spigot() { return this; }
    public void sendMessage(ChatMessageType type, BaseComponent... text) { see(type + ": " + BaseComponent.toLegacyText(text)); }
}
