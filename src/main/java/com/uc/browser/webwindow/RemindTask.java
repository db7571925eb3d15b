package com.uc.browser.webwindow;

/**
 * Delayed check posted by RemindScheduler.refresh: it marks a check as pending, then notifies the
 * listener if shouldRemind agrees.
 */
final class RemindTask
    implements Runnable
{

    final RemindScheduler owner;

    RemindTask(RemindScheduler remindscheduler)
    {
        owner = remindscheduler;
    }

    @Override
    public final void run()
    {
        owner.pendingCheck = true;
        if(owner.shouldRemind() && owner.listener != null)
            owner.listener.onRemind();
    }
}
