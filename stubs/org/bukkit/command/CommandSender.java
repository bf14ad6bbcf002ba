// Stand-in for the Bukkit server API: the console or an entity; what it is told goes to the server's log.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender {
    protected String name;

    public CommandSender(String name) { this.name = name; }
    public String getName() { return name; }
    public void sendMessage(String message) { see(message); }
    protected void see(String line) { Bukkit.getServer().see("[" + name + "] " + line); }
}
