/*
 * Runs the ScheduledTaskRunner task named by the message's what. When arg1 holds the repeat mark,
 * it then schedules the task again, so each repeat's delay counts from the end of the previous
 * run.
 */
package com.uc.browser.mediaplayer;

import android.os.Looper;
import android.os.Message;

import com.uc.framework.NamedHandler;

final class TaskMessageHandler extends NamedHandler
{

    final ScheduledTaskRunner runner;

    TaskMessageHandler(ScheduledTaskRunner scheduledtaskrunner, String s, Looper looper)
    {
        super(s, looper);
        runner = scheduledtaskrunner;
    }

    @Override
    public final void handleMessage(Message message)
    {
        runner.findTask(message.what).getRunnable().run();
        if (0x251f == message.arg1)
            runner.scheduleTask(message.what, true);
    }
}
