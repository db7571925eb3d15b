package com.uc.framework;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message dispatch between controllers and the notification centre the start rests on. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    static final class Recorder extends ModelListener {
        final List<Message> received = new ArrayList<>();

        @Override
        public void handleMessage(Message message) {
            received.add(Message.obtain(message));
        }

        @Override
        public Object handleMessageSync(Message message) {
            return "answer " + message.arg1;
        }
    }

    @Test
    public void messagesReachTheControllerRegisteredForThemQueuedOrAtOnce() {
        Recorder controller = new Recorder();
        controller.registerMessage(4242);
        try {
            MessageDispatcher.sendMessage(4242, 7, 0, "obj");
            assertEquals(0, controller.received.size());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, controller.received.size());
            assertEquals(7, controller.received.get(0).arg1);
            assertEquals("obj", controller.received.get(0).obj);

            assertEquals("answer 3", ModelListener.mDispatcher.sendSyncMessage(4242, 3, 0, null));
        } finally {
            controller.unregisterFromMsgDispatcher();
        }
    }

    static final class Counter implements NotifyListener {
        int calls;
        Runnable onNotify;

        @Override
        public void notify(NotifyEvent event) {
            calls++;
            if (onNotify != null) {
                onNotify.run();
            }
        }
    }

    @Test
    public void aListenerRegisteredWhileItsEventIsDispatchedHearsOnlyTheNextOne() {
        NotificationCenter center = NotificationCenter.getInstance();
        byte id = NotificationCenter.NOTIFY_ID_81;
        Counter late = new Counter();
        Counter first = new Counter();
        first.onNotify = () -> center.register(late, id);
        center.register(first, id);
        try {
            center.dispatch(NotificationCenter.newEvent(id));
            assertEquals(1, first.calls);
            assertEquals(0, late.calls);
            shadowOf(Looper.getMainLooper()).idle();
            first.onNotify = null;
            center.dispatch(NotificationCenter.newEvent(id));
            assertEquals(2, first.calls);
            assertEquals(1, late.calls);

            center.unregister(late, id);
            center.dispatch(NotificationCenter.newEvent(id));
            assertEquals(1, late.calls);
        } finally {
            center.unregister(first, id);
            center.unregister(late, id);
        }
    }
}
