/*
 * Waits two seconds, then deletes each non-empty path in the list given at construction. If the
 * sleep fails or is interrupted, that is reported and the deletion still goes ahead.
 */
package com.uc.browser.myvideo;

import com.uc.util.assistant.ErrorReporter;
import com.uc.upload.FileUtil;
import com.uc.util.text.StringUtils2;

import java.util.List;

/**
 * 文件清理任务
 */
final class FileCleanupTask implements Runnable {
    /**
     * The list is held as given, not copied, so changes the caller makes before run are seen.
     */
    final List paths;

    FileCleanupTask(List paths2) {
        this.paths = paths2;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(2000);
        } catch (Exception e) {
            ErrorReporter.report();
        }
        // Every element is cast to String, so a non-String element throws.
        for (String fileString : (List<String>) this.paths) {
            if (!StringUtils2.isEmpty(fileString)) {
                FileUtil.delete(fileString);
            }
        }
    }
}
