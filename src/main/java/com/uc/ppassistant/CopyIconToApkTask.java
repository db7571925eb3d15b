package com.uc.ppassistant;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the assistant's installer out of the assets (where it sits as an "icon") into the files
 * folder, then runs the task that waited for it. A missing asset leaves nothing extracted.
 */
public final class CopyIconToApkTask extends AsyncTask<String, Void, Boolean> {
    final PpAssistantHelper helper;
    Runnable next;

    public CopyIconToApkTask(PpAssistantHelper helper) {
        this.helper = helper;
    }

    @Override
    protected Boolean doInBackground(String... args) {
        File target = PpAssistantHelper.apkFile();
        File temp = new File(target.getPath() + ".tmp");
        try (InputStream in = PpAssistantHelper.context().getAssets().open(PpAssistantHelper.ICON_ASSET);
             OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            temp.delete();
            return Boolean.FALSE;
        }
        return Boolean.valueOf(temp.renameTo(target));
    }

    @Override
    protected void onPostExecute(Boolean done) {
        if (done.booleanValue() && next != null) {
            next.run();
        }
    }
}
