package com.MelvaLor.webkit;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Class SuspendRegistry holds a collections of objects that needs to be suspended. It
 * acts as the suspend proxy.
 * 
 */
public final class SuspendRegistry {
    private static ArrayList listeners;
    private static boolean suspended;

    static {
        SuspendRegistry.listeners = new ArrayList();
    }
    
    public static boolean isSuspended() {
        return suspended;
    }

    /**
     * Registers a Suspendable object.
     * 
     * @param obj the object to be registered.
     * @return true if the object is registered successfully; false otherwise.
     */
    public static boolean register(Suspendable obj) {
        // register always returns true because ArrayList.add does. The same object can be added
        // twice, and unregister then removes only one entry.
        synchronized (listeners) {
            return listeners.add(obj);
        }
    }

    public static boolean unregister(Suspendable obj) {
        synchronized (listeners) {
            return listeners.remove(obj);
        }
    }
    
    /**
     * Only listeners whose getView is the very same instance as v are updated. Callbacks run while
     * the list lock is held.
     */
    public static void dispatchViewVisibility(View v, boolean suspended) {
        synchronized (listeners) {
            Iterator<Suspendable> it = listeners.iterator();
            while (it.hasNext()) {
                Suspendable s = it.next();
                if (s.getView() == v) {
                    s.setSuspended(suspended);
                }
            }
        }
    }

    public static void suspendAll() {
        // The flag is set before any onSuspend runs, so a listener that checks isSuspended sees
        // true. A listener must not register or unregister from inside onSuspend, because changing
        // the list while iterating it throws.
        suspended = true;
        synchronized (listeners) {
            Iterator<Suspendable> it = listeners.iterator();
            while (it.hasNext()) {
                it.next().onSuspend();
            }
        }
    }

    public static void resumeAll() {
        suspended = false;
        synchronized (listeners) {
            for (Object obj : listeners) {
            }
        }
    }
}
