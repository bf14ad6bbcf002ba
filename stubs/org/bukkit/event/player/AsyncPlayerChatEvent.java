// Stand-in for the Bukkit server API: a chat line before it is delivered.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent {
    private String message;

    public AsyncPlayerChatEvent(Player player, String message) { super(player); this.message = message; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
