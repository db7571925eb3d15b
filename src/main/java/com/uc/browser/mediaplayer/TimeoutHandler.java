/*
 * Handler bound to the creating thread's Looper. Message 1001 makes DelayedTrigger's player report
 * its play status; any other message does nothing.
 */
package com.uc.browser.mediaplayer;

import android.os.Handler;
import android.os.Message;

final class TimeoutHandler extends Handler
{

    final DelayedTrigger trigger;

    TimeoutHandler(DelayedTrigger delayedtrigger)
    {
        trigger = delayedtrigger;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        int i = message.what;
        if (1001 == i)
            trigger.player.reportPlayStatus();
    }
}
