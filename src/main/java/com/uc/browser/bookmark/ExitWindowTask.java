/*
 * Posted 120 ms after a folder choice. It closes the chooser with animation and clears the
 * controller's state.
 */
package com.uc.browser.bookmark;

final class ExitWindowTask implements Runnable
{
    private final BookmarkController owner;

    ExitWindowTask(BookmarkController owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.onWindowExitEvent(true);
    }

}
