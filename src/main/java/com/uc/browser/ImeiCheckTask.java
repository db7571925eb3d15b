/*
 * Startup task for the IMEI check. Its run method does no checking itself: it reports success at
 * once through its callback, synchronously on the caller's thread.
 */
package com.uc.browser;

/** 检查用户IMEI的任务 */
public final class ImeiCheckTask extends BaseTask {
    public ImeiCheckTask(StartupComponent host, TaskListener listener) {
        super(host);
        this.context = host;
        this.listener = listener;
    }

    @Override
    public final void run() {
        new ImeiCheckCallback(this).invoke();
    }

    @Override
    public final String getDescription() {
        return "Check user's IMEI";
    }

    @Override
    public final int getTaskId() {
        return TaskCodes.IMEI_CHECK;
    }

    final StartupComponent context;
}
