package com.uc.util.assistant;

/**
 * Runs a task and then marks itself {@link #done} and wakes the threads that wait on it, so a
 * thread can hand a task to another thread and wait for it.
 */
public class SyncRunnable implements Runnable {
    private final Runnable target;
    public volatile boolean done;

    public SyncRunnable(Runnable target) {
        this.target = target;
    }

    @Override
    public void run() {
        try {
            target.run();
        } finally {
            synchronized (this) {
                done = true;
                notifyAll();
            }
        }
    }
}
