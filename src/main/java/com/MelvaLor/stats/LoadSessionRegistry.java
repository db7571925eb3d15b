package com.MelvaLor.stats;

import java.util.HashMap;

/** The load sessions seen since the tracked page load began, by session id. */
public final class LoadSessionRegistry {
    public final HashMap<Integer, LoadSession> sessions = new HashMap<Integer, LoadSession>();

    public boolean isTracked(int sessionId) {
        return this.sessions.containsKey(sessionId);
    }
}
