// Stand-in for the Bukkit server API: a creature kind.
package org.bukkit.entity;

public class Monster extends Entity {}
