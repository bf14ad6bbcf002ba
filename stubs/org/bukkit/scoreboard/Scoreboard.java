// Stand-in for the Bukkit server API: the main scoreboard and its teams by name.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, Team> teams = new HashMap<>();

    public Team getTeam(String name) { return teams.get(name); }
    public Team registerNewTeam(String name) { Team t = new Team(this, name); teams.put(name, t); return t; }
    public Team getEntryTeam(String entry) { for (Team t : teams.values()) if (t.entries.contains(entry)) return t; return null; }
}
