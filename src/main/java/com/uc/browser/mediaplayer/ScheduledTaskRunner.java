/*
 * Runs a fixed set of ScheduledTasks on the main thread by posting Handler messages whose what is
 * the task id. scheduleTask posts a message to fire after the task's delay. With flag true,
 * TaskMessageHandler reposts it after each run, so the task repeats until cancelAll removes its
 * pending message.
 */
package com.uc.browser.mediaplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ScheduledTaskRunner
{
    private final List tasks = new ArrayList();
    private final Handler handler;

    public ScheduledTaskRunner(ScheduledTask... tasks)
    {
        // Reads exactly the first four tasks: fewer throws ArrayIndexOutOfBoundsException, more
        // are ignored, and an id of 0 or below throws.
        for (int i = 0; i < 4; i++)
        {
            ScheduledTask task = tasks[i];
            if (task.getId() <= 0)
            {
                throw new RuntimeException("id must greater than 0.");
            }
            this.tasks.add(task);
        }

        handler = new TaskMessageHandler(this, ScheduledTaskRunner.class.getName(), Looper.getMainLooper());
    }

    /**
     * Linear search: with duplicate ids the first registered task wins, and an unknown id returns
     * null.
     */
    final ScheduledTask findTask(int i)
    {
        Iterator iterator = tasks.iterator();
        ScheduledTask task;
        while (iterator.hasNext())
        {
            task = (ScheduledTask)iterator.next();
            if (i == task.getId())
                return task;
        }
        task = null;
        return task;
    }

    final void scheduleTask(int i, boolean flag){
        // Removing first means rescheduling restarts the delay instead of queuing a second run.
        handler.removeMessages(i);
        if(flag){
            android.os.Message message = Message.obtain();
            message.what = i;
            if(flag){
                // marks the message so the handler schedules it again
                message.arg1 = 0x251f;
            }
            ScheduledTask task = findTask(i);
            handler.sendMessageDelayed(message, task.getDelay());
        }else{
            ScheduledTask task1 = findTask(i);
            handler.sendEmptyMessageDelayed(i, task1.getDelay());

        }
    }
    public final void cancelAll()
    {
        Iterator iterator = tasks.iterator();
        ScheduledTask task1;
        for(;iterator.hasNext(); handler.removeMessages(task1.getId()))
            task1 = (ScheduledTask)iterator.next();
    }
}
