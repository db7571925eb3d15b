package com.MelvaLor.notifyservice;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NotifyServiceTest {
    @Test
    public void aNativeNotificationReachesItsListener() {
        final NotifyMessage[] got = new NotifyMessage[1];
        INotify listener = new INotify() {
            public boolean onNotify(NotifyMessage message) {
                got[0] = message;
                return true;
            }
        };
        NotifyMessage msg = new NotifyMessage();
        assertTrue(NotifyService.onNativeNotify(listener, msg));
        assertSame(msg, got[0]);
    }

    @Test
    public void nothingIsDeliveredOrSentWithoutAMessageOrListener() {
        final boolean[] called = {false};
        INotify listener = new INotify() {
            public boolean onNotify(NotifyMessage message) {
                called[0] = true;
                return true;
            }
        };
        assertFalse(NotifyService.onNativeNotify(listener, null));
        assertFalse(NotifyService.onNativeNotify(null, new NotifyMessage()));
        assertFalse(called[0]);
        // A null message never reaches the native side.
        assertFalse(NotifyService.sendNotify("target", null));
        NotifyService.broadcastMessage(null);
    }
}
