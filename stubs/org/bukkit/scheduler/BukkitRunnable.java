// Stand-in for the Bukkit server API: a task the server's scheduler runs on ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable, BukkitTask {
    private int id;

    public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) { id = Bukkit.getScheduler().runTaskTimer(this, delay, period); return this; }
    public void cancel() { Bukkit.getScheduler().cancelTask(id); }
    public int getTaskId() { return id; }
}
