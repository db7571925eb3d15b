/*
 * One refresh of the target window, reposted through the controller's handler every
 * intervalSeconds. It stops the run when the target window is gone or shows a url other than
 * pageUrl. After 120 minutes it asks through showConfirmDialog with code 1 instead of refreshing.
 */
package com.uc.widget.panel.refresh;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.webwindow.WebWindow;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class RefreshTimerTask implements Runnable {
    final RefreshTimerController controller;

    RefreshTimerTask(RefreshTimerController refreshTimerController) {
        this.controller = refreshTimerController;
    }

    @Override
    public final void run() {
        // pageUrl is the url captured when the timer was set, so a changed url ends the run with a
        // toast.
        if (controller.targetWindow == null || !controller.targetWindow.getCurrentUrl().equals(controller.pageUrl)) {
            controller.stop();
            ThemeManager.getInstance().getTheme();
            RefreshTimerController.showToast(ThemeResources.getString(1243));
            return;
        }
        // Whole minutes by integer division, e.g. 7200000 ms / 60000 = 120 reaches the limit. No
        // repost happens, and DialogButtonListener later resumes or stops the paused timer.
        if ((System.currentTimeMillis() - controller.startTime) / 60000 >= 120) {
        	ThemeManager.getInstance().getTheme();
        	String title = ThemeResources.getString(RefreshTimerTask_DIALOG_TITLE);
            ThemeManager.getInstance().getTheme();
            controller.showConfirmDialog(1, title, ThemeResources.getString(RefreshTimerTask_AUTO_REFRESH_TIME_OUT));
            return;
        }
        WebWindow target = controller.targetWindow;
        if (!target.isHomePageShowing() && target.webView != null) {
            String url = target.webView.getUrl();
            // Adds the ext:a: prefix once; a url already carrying it is loaded unchanged.
            if (!url.startsWith("ext:a:")) {
                url = "ext:a:" + url;
            }
            target.webView.loadUrl(url);
            target.collapseToolbar();
        }
        StatsModel.addAddonSpacStat(RefreshTimerTask_RFSH, RefreshTimerTask_ZERO);
        // Delay in milliseconds, e.g. 25 seconds gives 25000.
        controller.handler.postDelayed(controller.refreshTask, controller.intervalSeconds * 1000);
    }

    private static final int RefreshTimerTask_DIALOG_TITLE = 1232;
    private static final int RefreshTimerTask_AUTO_REFRESH_TIME_OUT = 1245;
    private static final String RefreshTimerTask_RFSH = "rfsh";
    private static final String RefreshTimerTask_ZERO = "0";
}
