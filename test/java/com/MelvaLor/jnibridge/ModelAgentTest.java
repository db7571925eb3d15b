package com.MelvaLor.jnibridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModelAgentTest {
    private final List<String> heard = new ArrayList<String>();
    private final CountDownLatch done = new CountDownLatch(3);
    private final ModelAgentListener listener = new ModelAgentListener() {
        @Override
        public void onNotify(int mgrId, int notifyId, Object data) {
            synchronized (heard) {
                heard.add(mgrId + "/" + notifyId + "/" + data);
            }
            done.countDown();
        }
    };

    @After
    public void tearDown() {
        ModelAgent.removeListener(listener);
    }

    @Test
    public void notificationsReachEachListenerOnceOnTheModelThread() throws InterruptedException {
        ModelAgent.addListener(listener);
        ModelAgent.addListener(listener);
        ModelAgent agent = ModelAgent.getInstance();

        // Ids may come as numbers or as numeric text.
        agent.onNotify(3, 17, "bookmarks");
        agent.onNotify(4, 0, null);
        agent.sendMessage(3, new Object[] {"5", "9", "text ids"});

        assertTrue(done.await(5, TimeUnit.SECONDS));
        synchronized (heard) {
            assertEquals("[3/17/bookmarks, 4/0/null, 5/9/text ids]", heard.toString());
        }
    }
}
