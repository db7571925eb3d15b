package com.MelvaLor.jnibridge;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.os.Message;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModelAgentTest {
    private final List<String> heard = new ArrayList<String>();
    private final ModelAgentListener listener = new ModelAgentListener() {
        @Override
        public void onNotify(int mgrId, int notifyId, Object data) {
            heard.add(mgrId + "/" + notifyId + "/" + data);
        }
    };

    @After
    public void tearDown() {
        ModelAgent.removeListener(listener);
    }

    @Test
    public void notificationsReachEachListenerOnce() {
        ModelAgent.addListener(listener);
        ModelAgent.addListener(listener);
        ModelAgentHandler handler = new ModelAgentHandler("test", Looper.getMainLooper());

        // Ids may come as numbers or as numeric text.
        handler.handleMessage(Message.obtain(null, 3, new Object[] {3, 17, "bookmarks"}));
        handler.handleMessage(Message.obtain(null, 3, new Object[] {"5", "9", null}));

        assertEquals("[3/17/bookmarks, 5/9/null]", heard.toString());
    }

    @Test
    public void aNotificationWithoutItsDataIsDropped() {
        ModelAgent.addListener(listener);
        ModelAgentHandler handler = new ModelAgentHandler("test", Looper.getMainLooper());

        handler.handleMessage(Message.obtain(null, 3, new Object[] {3, 17}));

        assertEquals(0, heard.size());
    }
}
