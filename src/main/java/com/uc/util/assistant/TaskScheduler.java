package com.uc.util.assistant;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

/**
 * Runs tasks on the app's threads. The thread is picked by type: {@link #BACKGROUND} (0) is the
 * serial background thread (file writes), {@link #WORKER} (1) the worker thread (loading,
 * network), {@link #UI} (2) the main thread, {@link #NORMAL} (3) a second background thread.
 * A task given with a callback runs on its thread, then the callback runs on the main thread.
 */
public final class TaskScheduler {
    public static final int BACKGROUND = 0;
    public static final int WORKER = 1;
    public static final int UI = 2;
    public static final int NORMAL = 3;

    private static Handler uiHandler;
    private static final Handler[] handlers = new Handler[4];
    private static final String[] names = {"BackgroundHandler", "WorkerHandler", null, "NormalHandler"};

    private TaskScheduler() {
    }

    private static synchronized Handler handler(int type) {
        if (type == UI || type < 0 || type >= handlers.length) {
            if (type == UI) {
                if (uiHandler == null) {
                    uiHandler = new Handler(Looper.getMainLooper());
                }
                return uiHandler;
            }
            type = BACKGROUND;
        }
        if (handlers[type] == null) {
            HandlerThread thread = new HandlerThread(names[type],
                    type == WORKER ? Process.THREAD_PRIORITY_DEFAULT : Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
            handlers[type] = new Handler(thread.getLooper());
        }
        return handlers[type];
    }

    /** The worker thread's looper. */
    public static Looper getLooper() {
        return handler(WORKER).getLooper();
    }

    public static Looper getWorkerLooper() {
        return handler(WORKER).getLooper();
    }

    public static Looper getBackgroundLooper() {
        return handler(BACKGROUND).getLooper();
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isUiThread() {
        return isMainThread();
    }

    public static void post(Runnable task) {
        post(BACKGROUND, task);
    }

    public static void post(int type, Runnable task) {
        postDelayed(type, task, 0);
    }

    public static void postDelayed(int type, Runnable task, long delay) {
        if (task != null) {
            handler(type).postDelayed(task, delay);
        }
    }

    public static void postTask(int type, Runnable task) {
        post(type, task);
    }

    public static void postToUi(Runnable task) {
        post(UI, task);
    }

    public static void runTask(Runnable task) {
        post(UI, task);
    }

    public static void postInBackground(Runnable task) {
        post(BACKGROUND, task);
    }

    public static void postLowPriority(Runnable task) {
        post(NORMAL, task);
    }

    public static void schedule(Runnable task) {
        post(BACKGROUND, task);
    }

    public static void schedule(int type, Runnable task) {
        post(type, task);
    }

    public static void schedule(int type, Runnable task, long delay) {
        postDelayed(type, task, delay);
    }

    public static void schedule(Runnable task, Runnable callback, int type) {
        postWithCallback(type, task, callback);
    }

    public static void execute(Runnable task) {
        post(BACKGROUND, task);
    }

    public static void execute(int type, Runnable task) {
        post(type, task);
    }

    public static void execute(int type, Runnable task, Runnable callback) {
        postWithCallback(type, task, callback);
    }

    public static void execute(Runnable task, Runnable callback, int type) {
        postWithCallback(type, task, callback);
    }

    public static void executeAsync(Runnable task, Runnable callback, int type) {
        postWithCallback(type, task, callback);
    }

    /** Runs the task, then the callback, at once on the calling thread. */
    public static void executeSync(int type, Runnable task, Runnable callback) {
        if (task != null) {
            task.run();
        }
        if (callback != null) {
            callback.run();
        }
    }

    /** Runs the task on the thread of the type, then the callback (if any) on the main thread. */
    public static void postWithCallback(int type, Runnable task, Runnable callback) {
        if (callback == null) {
            post(type, task);
            return;
        }
        post(type, new Runnable() {
            @Override
            public void run() {
                if (task != null) {
                    task.run();
                }
                post(UI, callback);
            }
        });
    }

    /** Removes the task from every thread's queue. */
    public static void removeTask(Runnable task) {
        if (task == null) {
            return;
        }
        handler(UI).removeCallbacks(task);
        synchronized (TaskScheduler.class) {
            for (Handler h : handlers) {
                if (h != null) {
                    h.removeCallbacks(task);
                }
            }
        }
    }

    public static void cancel(Runnable task) {
        removeTask(task);
    }

    public static void removeCallbacks(Runnable task) {
        removeTask(task);
    }
}
