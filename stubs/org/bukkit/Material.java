// Stand-in for the Bukkit server API: block and item types.
package org.bukkit;

public enum Material { AIR, RED_CONCRETE, FIREWORK_ROCKET }
