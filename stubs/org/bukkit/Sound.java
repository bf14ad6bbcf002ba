// Stand-in for the Bukkit server API: sounds a player hears.
package org.bukkit;

public enum Sound { UI_TOAST_CHALLENGE_COMPLETE, ENTITY_PLAYER_LEVELUP, ENTITY_GENERIC_EXPLODE, BLOCK_NOTE_BLOCK_HAT }
