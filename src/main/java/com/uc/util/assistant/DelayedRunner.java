package com.uc.util.assistant;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * A one-shot timer on the main thread. When it fires, it calls its {@link #listener} and its
 * {@link #task}: a Runnable is run; any other callback (a {@link DelayedTask},
 * {@link RunnerCallback}, {@link TaskListener}, {@link TimerCallback}, {@link AssistantListener})
 * gets the one method it implements that takes this runner.
 */
public class DelayedRunner implements AssistantEvent, Runnable {
    private static Handler handler;

    public Object task;
    public DelayedRunnerListener listener;
    /** True from start until it fires or is cancelled. */
    public boolean running;
    public boolean scheduled;
    public long delay;

    public DelayedRunner() {
    }

    public DelayedRunner(Object task) {
        this.task = task;
    }

    private static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public void start() {
        start(delay);
    }

    /** Starts (or restarts) the timer: it fires after the delay unless cancelled first. */
    public void start(long delay) {
        this.delay = delay;
        Handler h = handler();
        h.removeCallbacks(this);
        running = true;
        scheduled = true;
        h.postDelayed(this, delay);
    }

    public void schedule(long delay) {
        start(delay);
    }

    public void postDelayed(long delay) {
        start(delay);
    }

    public void cancel() {
        handler().removeCallbacks(this);
        running = false;
        scheduled = false;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        running = false;
        scheduled = false;
        if (listener != null) {
            deliver(listener);
        }
        if (task != null) {
            deliver(task);
        }
    }

    private void deliver(Object callback) {
        if (callback instanceof Runnable) {
            ((Runnable) callback).run();
            return;
        }
        for (Method m : callback.getClass().getMethods()) {
            Class<?>[] params = m.getParameterTypes();
            if (params.length == 1 && (params[0] == DelayedRunner.class || params[0] == AssistantEvent.class)
                    && !m.getDeclaringClass().isInterface() && !Modifier.isStatic(m.getModifiers())) {
                try {
                    m.setAccessible(true);
                    m.invoke(callback, this);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
                return;
            }
        }
    }
}
