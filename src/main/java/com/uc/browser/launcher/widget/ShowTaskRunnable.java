/*
 * When run, dispatches a NOTIFY_ID_27 event through the notification center carrying this
 * runnable's two-element location array, which starts as zeros.
 */
package com.uc.browser.launcher.widget;

import com.uc.framework.NotificationCenter;

final class ShowTaskRunnable implements Runnable {
    final LauncherView owner;
    int[] location;

    ShowTaskRunnable(LauncherView binding) {
        owner = binding;
        location = new int[2];
    }

    public final void run() {
        NotificationCenter.getInstance().dispatch(
            NotificationCenter.newEvent(NotificationCenter.NOTIFY_ID_27, location));
    }
}
