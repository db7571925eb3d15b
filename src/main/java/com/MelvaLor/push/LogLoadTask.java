/*
 * Reads up to twenty pending stats logs, decodes them and hands them to UploadTask on scheduler
 * queue 2. The lines and names lists are filled in step, so each line's file name sits at the same
 * index. Only files that were read successfully are deleted later.
 */
package com.MelvaLor.push;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.codec.XorProtocol;
import com.uc.upload.FileUtil;

import java.util.ArrayList;
import java.util.Iterator;

public final class LogLoadTask implements Runnable {
    final PushStatsUploader owner;
    final String dir;
    final ArrayList lines;
    final ArrayList names;

    public LogLoadTask(PushStatsUploader owner, String dir, ArrayList lines, ArrayList names) {
        this.owner = owner;
        this.dir = dir;
        this.lines = lines;
        this.names = names;
    }

    @Override
    public final void run() {
        ArrayList list = PushStatsCache.loadStatFiles();
        // With no files, no upload task is posted at all.
        if ((list == null) || (list.isEmpty())) {
            return;
        }
        Iterator iterator = list.iterator();
        int uploadCount = 0;
        while (iterator.hasNext()) {
            String fileName = (String) iterator.next();
            byte[] data = FileUtil.readFile(this.dir + fileName);
            // Unreadable or undecodable files are skipped and left on disk, since their names
            // never join the list that is deleted after upload.
            if (data == null) continue;
            data = XorProtocol.xorDecode(data, XorProtocol.KEY_COMMON);
            if (data == null) continue;
            try {
                String str = new String(data, "utf-8");
                this.lines.add(str);
                this.names.add(fileName);
                uploadCount++;
                // at most 20 logs per upload
                if (uploadCount < 20) continue;
                break;
            } catch (Throwable e) {
                ErrorReporter.report();
            }
        }
        // Posted even when every file was skipped; UploadTask then sees an empty name list and
        // sends nothing.
        TaskScheduler.post(2, new UploadTask(this));
    }
}
