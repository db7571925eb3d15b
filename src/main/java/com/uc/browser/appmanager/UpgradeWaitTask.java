package com.uc.browser.appmanager;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.uc.util.assistant.ErrorReporter;

/**
 * Run from AppListCallbackImpl.onRefresh: waits in the background while another task holds the
 * controller's taskRunning flag, then takes the flag and clears the badge. On completion it sets
 * the badge count to 1 and releases the flag.
 */
final class UpgradeWaitTask extends AsyncTask {
    // 持有控制器实例
    final AppUpgradeController controller;
    /**
     * 构造器
     */
    UpgradeWaitTask(AppUpgradeController controller) {
        this.controller = controller;
    }
    /**
     * 等待正在执行的任务结束（最多约20秒），然后执行刷新
     */
    private Void waitForDownload() {
        int i = 0;
        try {
            // Checks every 500 ms and gives up after 40 checks, which is 20 000 ms, even if the
            // flag is still set.
            while (this.controller.taskRunning && i < 40) {
                SystemClock.sleep(500);
                i += 1;
            }
            // The flag is taken whether the wait ended normally or timed out.
            this.controller.taskRunning = true;
            AppManagerHelper.getInstance();
			AppManagerHelper.clearBadge();
        } catch (Exception e) {
            ErrorReporter.report();
        }
        return null;
    }
    @Override
    protected final Object doInBackground(Object[] arg0) {
        return waitForDownload();
    }
    @Override
    protected final void onPostExecute(Object result) {
        AppManagerHelper.getInstance();
		AppManagerHelper.setBadgeCount(1);
        this.controller.taskRunning = false;
        super.onPostExecute(result);
    }
    @Override
    protected final void onPreExecute() {
     
    }
}
