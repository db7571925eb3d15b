/*
 * Worker thread that uploads one error log and reports the outcome. It unpacks the path, file name
 * and server address from the Vector built by ErrorLogUploader, and holds ErrorLogUploader.lock
 * for the whole upload. After a successful upload it deletes the local file. It then posts a
 * what-1 message carrying the Boolean result to ErrorLogUploader.handler.
 */
package com.uc.browser;

import android.os.Message;

import com.uc.util.assistant.ErrorReporter;
import com.uc.widget.toast.ToastManager;

import java.io.File;
import java.util.Vector;

final class LogUploadThread extends Thread {
    private Object payload = null;

    private boolean showToast = false;

    public LogUploadThread(Object payload, boolean showToast) {
        super("UploadNetWorkLog");
        this.payload = payload;
        this.showToast = showToast;
    }

    @Override
    public final void run() {
        boolean result = false;
        synchronized (ErrorLogUploader.lock) {
            try {
                if (payload != null) {
                    String fileName = null;
                    String errorLogServerIp = null;
                    File logDirFile = null;
                    Vector vector = (Vector) payload;
                    // With fewer than three elements the fields stay null, and upload returns
                    // false for the null file.
                    if (vector.size() >= 3) {
                        String logDir = (String) vector.get(0);
                        logDirFile = new File(logDir);
                        fileName = (String) vector.get(1);
                        errorLogServerIp = (String) vector.get(2);
                    }
                    result = ErrorLogUploader.upload(logDirFile, fileName, errorLogServerIp);
                    if (result && logDirFile != null) {
                        logDirFile.delete();
                    }
                    // arg1 carries the feedback flag as 1 or 0, so the handler decides whether to
                    // toast. The message is sent on failure as well as on success.
                    ErrorLogUploader.handler.sendMessage(Message.obtain(null, 1, showToast ? 1 : 0, 0, Boolean.valueOf(result)));
                }
            }
            catch (Throwable e) {
                // An exception during the upload is reported instead of posting the result
                // message. With feedback on, message 3 goes to the toast handler if that handler
                // exists.
                ErrorReporter.report();
                if (showToast) {
                    ToastManager toastManager = ToastManager.getInstance();
                    if (toastManager.handler != null) {
                        toastManager.handler.sendMessage(toastManager.handler.obtainMessage(3));
                    }
                }
            }
        }
    }

}
