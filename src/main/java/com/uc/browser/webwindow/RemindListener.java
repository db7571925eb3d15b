/*
 * Single callback that RemindTask calls when RemindScheduler.shouldRemind returns true.
 */
package com.uc.browser.webwindow;

public interface RemindListener
{

    void onRemind();
}
