package org.bukkit;

/** Stand-in for Bukkit's org.bukkit.Sound, with the 1.12 names that config.yml uses. */
public enum Sound {
    BLOCK_NOTE_BASS,
    BLOCK_NOTE_PLING,
    ENTITY_ENDERMEN_TELEPORT,
    ENTITY_EXPERIENCE_ORB_PICKUP,
    ENTITY_PLAYER_LEVELUP
}
