package com.uc.browser;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * A service in its own process that uploads the "ucebu" crash files, then stops and ends its
 * process (ExitHandler), so a crashed browser process need not do the upload itself.
 */
public class CrashLogFilesUploader extends Service {
    final Handler handler = new ExitHandler(this);
    private boolean uploading;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!uploading) {
            uploading = true;
            new UploadThread(this).start();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
