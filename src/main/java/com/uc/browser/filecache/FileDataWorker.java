/*
 * Single background thread that runs queued Runnables one at a time, in queue order, forever.
 * Producers add to tasks under that list's lock, then call notify on this thread object when idle
 * is set. The loop sets idle when the queue is empty and waits on itself until woken.
 */
package com.uc.browser.filecache;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.UCAssert;

import java.util.LinkedList;

public final class FileDataWorker extends Thread {
    LinkedList tasks = new LinkedList();
    boolean idle = false;
    
    public FileDataWorker() {
        super("FileDataWork");
    }
    
    @Override
    public final void run() {
        Runnable task;
        while (true) {
            task = null;
            // Tasks run outside the tasks lock, so producers can keep queuing during a long task.
            synchronized(tasks) {
                if (tasks.size() > 0) {
                    task = (Runnable)tasks.poll();
                } else {
                    idle = true;
                }
            }
            if (task != null) {
                task.run();
            }
            if (idle) {
                synchronized(this) {
                    if (idle) {
                        idle = true;
                        boolean empty;
                        // The queue is checked again while holding this thread's monitor. A task
                        // added before the check is run instead of waiting; a later producer must
                        // take the monitor to notify, which it can only do once wait releases it.
                        synchronized(tasks) {
                            empty = tasks.isEmpty();
                        }
                        try {
                            if (empty) {
                                wait();
                            }
                        } catch (InterruptedException ie) {
                            ErrorReporter.report();
                        }
                        idle = false;
                    }
                }
            }
        }
    }
    
    public final void enqueue(Runnable task) {
        UCAssert.mustNotNull(task);
        synchronized(tasks) {
            tasks.addLast(task);
        }
        if (idle) {
            synchronized(this) {
                if (idle) {
                    notify();
                }
            }
        }
    }
}
