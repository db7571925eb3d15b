/*
 * Writes an allowed record's icon as <appId>.bmp in the app center directory chosen by the
 * captured flag, where loadIcon reads it back.
 */
package com.uc.browser.launcher.model.appcenter;

import android.graphics.Bitmap;

import com.uc.browser.appcenter.AppCenterItem;
import com.uc.util.assistant.ErrorReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class SaveIconTask implements Runnable {
    final boolean userScoped;
    final AppCenterItem item;

    SaveIconTask(boolean flag, AppCenterItem appcenteritem) {
        userScoped = flag;
        item = appcenteritem;
    }

    @Override
    public final void run() {
        String wlogo = AppCenterPaths.getPath(userScoped) + "/" + item.appId + ".bmp";
        Bitmap bitmap = item.icon;
        // With no icon nothing is written, and any earlier file stays in place.
        if (wlogo == null || wlogo.trim().length() == 0 || bitmap == null)
            return;
        File f = new File(wlogo);
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(f);
        } catch (Throwable throwable) {
            ErrorReporter.report();
            out = null;
        }

        if (out != null) {
            try {
                // Written as PNG under a .bmp name, with failures at each step reported and the
                // stream still closed.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Throwable e) {
                ErrorReporter.report();
            }

            try {
                out.flush();
            } catch (IOException e) {
                ErrorReporter.report();
            }

            try {
                out.close();
            } catch (Throwable e) {
                ErrorReporter.report();
            }
        }
    }
}
