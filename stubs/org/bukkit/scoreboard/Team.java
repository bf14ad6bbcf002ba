// Stand-in for the Bukkit server API: a team; an entry is in at most one team of its board.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class Team {
    private final Scoreboard board;
    private final String name;
    private ChatColor color = ChatColor.WHITE;
    final Set<String> entries = new HashSet<>();

    Team(Scoreboard board, String name) { this.board = board; this.name = name; }
    public void setColor(ChatColor color) { this.color = color; }
    public void addEntry(String entry) {
        Team old = board.getEntryTeam(entry);
        if (old != null) old.entries.remove(entry);
        entries.add(entry);
        Bukkit.getServer().see("[" + entry + "] team: " + name + " " + color.name());
    }
    public void removeEntry(String entry) { entries.remove(entry); Bukkit.getServer().see("[" + entry + "] team: none"); }
}
