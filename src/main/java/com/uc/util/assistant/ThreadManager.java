package com.uc.util.assistant;

import android.os.Looper;

/** The threads of {@link TaskScheduler}, under another name. */
public final class ThreadManager {
    private ThreadManager() {
    }

    public static Looper getWorkerLooper() {
        return TaskScheduler.getWorkerLooper();
    }

    public static void post(int type, Runnable task) {
        TaskScheduler.post(type, task);
    }
}
