package com.MelvaLor.Public.Interface;

/** The video players the engine can hand a video to. */
public enum PlayerType {
    UNKNOWN, SYSTEM, SYSTEM_UC, SYSTEM_MULTI_THREAD, VITAMIO, APOLLO, R2_PLAYER;

    /** The platform's own player, in any of its forms. */
    public static boolean isSystem(PlayerType type) {
        return type == SYSTEM || type == SYSTEM_UC || type == SYSTEM_MULTI_THREAD;
    }

    /** The number statistics give the player: its place in this list, -1 for none. */
    public static int toInteger(PlayerType type) {
        return type == null ? -1 : type.ordinal();
    }
}
