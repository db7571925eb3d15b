package com.MelvaLor.barcode.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * Runs doInBackground on an executor and hands its result to onPostExecute on the main thread,
 * unless the task was cancelled first.
 */
public abstract class BackgroundTask {
    /** Runs the tasks one after another, in the order they are given. */
    public static final Executor SERIAL_EXECUTOR = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Set by cancel, also when the work has already finished and only its result is pending. */
    private volatile boolean cancelled;

    protected final FutureTask<Object> future = new FutureTask<Object>(new Callable<Object>() {
        @Override
        public Object call() {
            final Object result = doInBackground();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!cancelled) {
                        onPostExecute(result);
                    }
                }
            });
            return result;
        }
    });

    protected abstract Object doInBackground();

    protected void onPostExecute(Object result) {
    }

    public final BackgroundTask executeOnExecutor(Executor executor, Object... params) {
        executor.execute(future);
        return this;
    }

    public final boolean cancel(boolean mayInterrupt) {
        cancelled = true;
        return future.cancel(mayInterrupt);
    }
}
