/*
 * Starts a low-priority "CrashLog" thread that uploads the crash log directory, if a path exists.
 */
package com.uc.browser;

final class CrashLogWriterTask implements Runnable {
    CrashLogWriterTask() {
    }

    @Override
    public final void run() {
        String path = CrashHandler.getCrashLogPath();
        if (path != null) {
            Thread thread = new Thread(new CrashDirUploadTask(path, (byte) 0), "CrashLog");
            // Priority 1 is Thread.MIN_PRIORITY.
            thread.setPriority(1);
            thread.start();
        }
    }
}
