package com.MelvaLor.uc;

import java.util.ArrayList;

/** The sensor and device listeners the web core has running; stopped ones are taken out. */
public final class ListenerHub {
    private static ListenerHub instance;
    private final ArrayList<Object> listeners = new ArrayList<Object>();

    public static synchronized ListenerHub getInstance() {
        if (instance == null) {
            instance = new ListenerHub();
        }
        return instance;
    }

    public synchronized void addListener(Object listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(Object listener) {
        listeners.remove(listener);
    }
}
