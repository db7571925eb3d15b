package com.MelvaLor.webkit;

import android.os.Process;

/* 
 * A class to boost the current thread's priority while it has
 * data to process.
 */

public final class ThreadPriorityBooster
{

    /**
     * In Process.setThreadPriority, lower values mean higher priority, so -4 runs ahead of the
     * default of 0.
     */
    private final int boostPriority = -4;
    private final int restorePriority = 0;
    int threadId;
    boolean boosted;
    boolean ready;                  // Is there data for us to process?
    boolean enabled;                // Priority boosting enabled/disabled.
    private static ThreadPriorityBooster instance = null;

    public ThreadPriorityBooster()
    {
        this.threadId = -1;
        this.boosted = false;
        this.ready = false;
        this.enabled = false;
    }

    /**
     * Creates the shared instance on the first call and returns the same instance afterwards.
     */
    public static ThreadPriorityBooster getInstance()
    {
        if (instance != null)
        {
            return instance;
        }
        instance = new ThreadPriorityBooster();
        return instance;
    }

    public final void unboost()
    {
        /*
         * Restore the tracked thread's priority to normal and reset state
         * to be boosted again when we have data.
         */
        if (this.enabled && (this.threadId != -1))
        {
            this.boosted = false;
            synchronized( this )
            {
                this.ready = false;
            }
            Process.setThreadPriority(this.threadId,
                                      this.restorePriority);
        }
    }

    public final boolean isBoosted()
    {
        // Returns true only when boosting is enabled, a thread is tracked, boosted is set and
        // ready is still true under the lock.
        if (this.enabled && (this.threadId != -1) && this.boosted)
        {
            synchronized( this )
            {
                if ( this.ready )
                {
                    return true;
                }
            }
        }
        return false;
    }
}
