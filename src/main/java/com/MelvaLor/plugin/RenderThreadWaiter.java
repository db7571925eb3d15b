package com.MelvaLor.plugin;

/** Lets the UI thread wait (on lock) until a plugin's render thread has seen exitPending. */
public final class RenderThreadWaiter {
    public final Object lock = new Object();
    public boolean exitPending;
}
