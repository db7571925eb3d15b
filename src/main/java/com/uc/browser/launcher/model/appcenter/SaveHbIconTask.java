/*
 * Writes a local record's icon to hb/<widgetId>.bmp under the app center path chosen by the
 * captured flag, creating the hb directory first. Posted by saveAll through TaskScheduler, it
 * reads the icon when it runs, not when it is posted.
 */
package com.uc.browser.launcher.model.appcenter;

import android.graphics.Bitmap;

import com.uc.browser.appcenter.AppCenterItem;
import com.uc.util.assistant.ErrorReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class SaveHbIconTask implements Runnable {
    final boolean userScoped;
    final AppCenterItem item;

    SaveHbIconTask(boolean flag, AppCenterItem appcenteritem) {
        userScoped = flag;
        item = appcenteritem;
    }

    @Override
    public final void run() {
        String rootPath = AppCenterPaths.getPath(userScoped) + "/hb/";
        File rootFile = new File(rootPath);
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        String wlogo = rootPath + item.widgetId + ".bmp";
        Bitmap bitmap = item.icon;
        // With no icon nothing is written, and any earlier file stays in place.
        if (wlogo == null || wlogo.trim().length() == 0 || bitmap == null)
            return;
        File f = new File(wlogo);
        FileOutputStream out = null;

        // Each step is guarded on its own, so a failed compress still flushes and closes the
        // stream; errors are reported, not thrown.
        try {
            out = new FileOutputStream(f);
        } catch (Throwable throwable) {
            ErrorReporter.report();
            out = null;
        }

        if (out != null) {
            try {
                // The data is PNG despite the .bmp name; BitmapFactory decodes by content, so only
                // the file name has to match what loadHbIcon reads.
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
