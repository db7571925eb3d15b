package com.MelvaLor.barcode.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BackgroundTaskTest {
    private static final Executor NOW = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    private static final class Task extends BackgroundTask {
        final List<Object> delivered = new ArrayList<Object>();
        final CountDownLatch started = new CountDownLatch(1);

        @Override
        protected Object doInBackground() {
            started.countDown();
            return "opened";
        }

        @Override
        protected void onPostExecute(Object result) {
            delivered.add(result);
        }
    }

    @Test
    public void theResultReachesTheMainThreadAfterTheWork() {
        Task task = new Task();
        task.executeOnExecutor(NOW);
        assertTrue(task.delivered.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, task.delivered.size());
        assertEquals("opened", task.delivered.get(0));
    }

    @Test
    public void aTaskCancelledBeforeItsResultIsDeliveredDropsIt() {
        Task task = new Task();
        task.executeOnExecutor(NOW);
        task.cancel(false);

        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(task.delivered.isEmpty());
    }
}
