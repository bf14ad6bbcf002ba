// Stand-in for the Bukkit server API: the static door to the one running server.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }
    public static Server getScheduler() { return server; }
    public static Server getScoreboardManager() { return server; }
    public static List<Player> getOnlinePlayers() { return new ArrayList<>(server.players); }
    /**
     * Only exact names match, ignoring case; real Bukkit also matches name prefixes.
     */
    public static Player getPlayer(String name) { for (Player p : server.players) if (p.getName().equalsIgnoreCase(name)) return p; return null; }
    public static void broadcastMessage(String message) { for (Player p : getOnlinePlayers()) p.sendMessage(message); }
}
