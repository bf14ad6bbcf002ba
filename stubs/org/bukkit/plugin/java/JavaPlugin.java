// Stand-in for the Bukkit server API: the base of a plug-in that the server loads from plugin.yml.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;

public class JavaPlugin {
    public void onEnable() {}
    public Server getServer() { return Bukkit.getServer(); }
    public Command getCommand(String name) { return getServer().getPluginCommand(name); }
    public Logger getLogger() { return Logger.getLogger(getClass().getSimpleName()); }
}
