/*
 * A process-wide queue of Runnables, stamped with a due time on enqueue and run later by flush
 * under one static lock. The list is kept sorted latest-first, and flush walks it from the tail,
 * so the earliest tasks run first. Tasks enqueued while flush is running are held in deferredTasks
 * and merged afterwards, so the list being walked never changes during the loop.
 */
package com.uc.browser.mediacache;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

public final class TaskQueue
{
    private static LinkedList pendingTasks;
    private static LinkedList deferredTasks;
    public  static Object     lock            = new Object();
    /**
     * True only while flush runs tasks; enqueue checks it to choose between the deferred list and
     * the pending list.
     */
    private static boolean    flushing        = false;
    public  static Comparator taskComparator  = new TaskTimeComparator();

    static
    {
        pendingTasks  = new LinkedList();
        deferredTasks = new LinkedList();
    }

    public static void enqueue(final Runnable task)
    {
        synchronized (lock)
        {
            // The delay is fixed at zero, so every task is due at its enqueue time.
            long duration = 0;
            DelayedTask delayedTask = new DelayedTask(task, duration + System.currentTimeMillis());
            if (flushing)
            {
                // A task that enqueues from inside flush already holds this reentrant lock on the
                // same thread, so its new task lands here instead of in the list being walked.
                deferredTasks.addFirst(delayedTask);
            }
            else
            {
                pendingTasks.addFirst(delayedTask);
                // The sort is stable, so among tasks with equal times the newest stays nearer the
                // head and runs after older ones.
                Collections.sort(pendingTasks, taskComparator);
            }
        }

    }

    public static void flush()
    {
        synchronized (lock)
        {
            long now = System.currentTimeMillis();
            flushing = true;
            // Walks from the tail, where the earliest due times sit after the descending sort.
            int i = pendingTasks.size() - 1;
            while (i >= 0)
            {
                DelayedTask delayedTask = (DelayedTask)pendingTasks.get(i);
                // Only tasks that are due and whose priority is PENDING run. A task with a null
                // Runnable is never marked DONE and stays queued.
                boolean execute = ((delayedTask.delayMillis <= now) && (delayedTask.priority == TaskPriority.PENDING));
                if (execute)
                {
                    if (delayedTask.task != null)
                    {
                        // Tasks run while the lock is held, so enqueue calls from other threads
                        // wait until flush ends.
                        delayedTask.task.run();
                        delayedTask.priority = TaskPriority.DONE;
                    }
                }
                i -= 1;
            }
            flushing = false;
            // Deferred tasks join the pending list only after the loop, and they run on a later
            // flush.
            if (deferredTasks.size() > 0)
            {
                pendingTasks.addAll(deferredTasks);
                Collections.sort(pendingTasks, taskComparator);
                deferredTasks.clear();
            }
            // Done and cancelled tasks are removed walking backwards, so a removal does not shift
            // the indices still to be visited.
            i = pendingTasks.size() - 1;
            while (i >= 0)
            {
                DelayedTask delayedTask = (DelayedTask)pendingTasks.get(i);
                boolean remove = (delayedTask.priority == TaskPriority.CANCELLED || delayedTask.priority == TaskPriority.DONE);
                if (remove)
                {
                    pendingTasks.remove(i);
                }
                i -= 1;
            }
        }

    }

}
