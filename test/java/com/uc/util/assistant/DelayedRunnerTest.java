package com.uc.util.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.uc.browser.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DelayedRunnerTest {

    /** Implements its listener under one of the names the callers use. */
    static final class TimerListener implements DelayedRunnerListener {
        final List<DelayedRunner> fired = new ArrayList<>();

        @Override
        public void onTimerFinished(DelayedRunner runner) {
            fired.add(runner);
        }
    }

    @Test
    public void firesTheListenerAfterTheDelayUnlessCancelled() {
        TimerListener listener = new TimerListener();
        DelayedRunner timer = new DelayedRunner();
        timer.listener = listener;
        timer.start(1000);
        assertTrue(timer.running);

        ShadowLooper.idleMainLooper(999, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(listener.fired.isEmpty());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, listener.fired.size());
        assertFalse(timer.running);

        timer.start(1000);
        timer.cancel();
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, listener.fired.size());
    }

    @Test
    public void restartingPutsTheDeadlineBack() {
        List<String> runs = new ArrayList<>();
        DelayedRunner timer = new DelayedRunner(new TimerCallback() {
            @Override
            public void onTimer(DelayedRunner runner) {
                runs.add("timer");
            }
        });
        timer.schedule(500);
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        timer.schedule(500);
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(runs.isEmpty());
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, runs.size());
    }

    @Test
    public void taskWithCallbackRunsTheCallbackOnTheMainThreadAfterTheTask() {
        List<String> order = new ArrayList<>();
        Thread[] callbackThread = new Thread[1];
        TaskScheduler.postWithCallback(TaskScheduler.WORKER, () -> order.add("task"),
                () -> {
                    order.add("callback");
                    callbackThread[0] = Thread.currentThread();
                });
        // the worker posts the callback to the main thread after the task: wait for both
        AppStart.waitFor(() -> order.size() == 2);
        assertEquals(List.of("task", "callback"), order);
        assertEquals(Looper.getMainLooper().getThread(), callbackThread[0]);
    }

    @Test
    public void failedAssertionsAreKeptForTheCrashLog() {
        UCAssert.mustOk(true, "not kept");
        UCAssert.mustNotNull(null, "value missing");
        HashMap<String, PreCrashBufferEntry> buffer = new HashMap<>();
        UCAssert.getPreCrashBuffer(buffer);
        boolean found = false;
        for (PreCrashBufferEntry e : buffer.values()) {
            assertFalse("not kept".equals(e.message));
            found |= "value missing".equals(e.message) && e.stack.contains("DelayedRunnerTest");
        }
        assertTrue(found);
    }
}
