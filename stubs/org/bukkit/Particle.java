// Stand-in for the Bukkit server API: particle kinds.
package org.bukkit;

public enum Particle { FLAME, END_ROD, SNOWFLAKE }
