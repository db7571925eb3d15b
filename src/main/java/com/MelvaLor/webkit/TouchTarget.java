package com.MelvaLor.webkit;

import android.os.Message;

import java.util.ArrayList;

/**
 * Where the view's touches meet the core thread: the core marks a touch the page consumed, runs
 * the view's default handling for one it leaves alone, and the tasks queued for the core thread
 * run there one by one (WebViewHandler message 1) while the target is active.
 */
public class TouchTarget {
    /** Whether the page consumed the touch sequence under way. */
    static final class ConsumeState {
        boolean consumed;

        void setConsumed(boolean consumed) {
            this.consumed = consumed;
        }
    }

    /** Runnables told (WebViewHandler message 2) when a touch sequence is over. */
    static final class ListenerGroup {
        final ArrayList<Runnable> listeners = new ArrayList<Runnable>();

        void notifyListeners() {
            for (Runnable r : new ArrayList<Runnable>(listeners)) {
                r.run();
            }
        }
    }

    final WebViewPrivateHandler viewHandler;
    final CoreEventListener core;
    final WebViewHandler handler;
    final Object lock = new Object();
    final ConsumeState listener = new ConsumeState();
    final ListenerGroup groupListener = new ListenerGroup();
    private final ArrayList<Runnable> pendingTasks = new ArrayList<Runnable>();
    boolean handlingDefault;
    boolean active = true;
    /** What the view does with a touch the page leaves alone, on the UI thread. */
    Message defaultMessage;

    TouchTarget(WebViewPrivateHandler viewHandler, CoreEventListener core) {
        this.viewHandler = viewHandler;
        this.core = core;
        this.handler = new WebViewHandler(this, core.getLooper());
    }

    /** The page left the touch alone: the view's default handling runs on the UI thread. */
    final void handleDefault() {
        Message msg = defaultMessage;
        if (msg != null && viewHandler != null) {
            viewHandler.sendMessage(Message.obtain(msg));
        }
    }

    /** Runs the next queued task on the core thread, and asks for the one after it. */
    final void runPendingTask() {
        Runnable task;
        synchronized (lock) {
            if (!active || pendingTasks.isEmpty()) {
                return;
            }
            task = pendingTasks.remove(0);
        }
        task.run();
        synchronized (lock) {
            if (!pendingTasks.isEmpty()) {
                handler.sendEmptyMessage(1);
            }
        }
    }

    /** While inactive, queued tasks wait; becoming active runs them, and ends the sequence. */
    final void setActive(boolean active) {
        synchronized (lock) {
            this.active = active;
            if (active && !pendingTasks.isEmpty()) {
                handler.sendEmptyMessage(1);
            }
            if (!active) {
                listener.setConsumed(false);
                handler.sendEmptyMessage(2);
            }
        }
    }
}
