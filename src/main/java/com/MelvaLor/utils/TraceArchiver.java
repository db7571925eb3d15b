package com.MelvaLor.utils;

import com.MelvaLor.app.AppContext;
import com.uc.util.file.ZipUtil;

import java.io.File;

/** Packs the trace and crash logs into zip files for message 300 of {@link MonitorHandler}. */
final class TraceArchiver {
    private TraceArchiver() {
    }

    /**
     * Zips the file or directory at src into destZip; a missing src writes nothing. With
     * deleteSource the source goes once it is archived, so the next archive holds only new lines.
     */
    static boolean archive(String src, String destZip, boolean deleteSource) {
        if (src == null || !new File(src).exists()) {
            return false;
        }
        boolean ok = ZipUtil.zip(src, destZip);
        if (ok && deleteSource) {
            new File(src).delete();
        }
        return ok;
    }

    /** The directory the crash handler writes its logs to, under the app's data directory. */
    static String getCrashLogPath() {
        return AppContext.getApplicationContext().getApplicationInfo().dataDir + "/crash";
    }
}
