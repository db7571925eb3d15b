/*
 * Receives the result of a FileCopyRunnable. When the copy succeeded, it turns the temporary copy
 * into the homepage zip and removes the copy.
 */
package com.uc.browser.recover;

import android.os.Handler;
import android.os.Message;

import com.uc.upload.FileUtil;
import com.uc.util.file.ZipUtil;

import java.io.File;

final class CopyResultHandler extends Handler
{
    final HomepageBackupRunnable owner;
    final String sourcePath;
    final String targetPath;
    final String zipPath;
    
    CopyResultHandler(final HomepageBackupRunnable owner, final String s, final String s2, final String s3) {
        super();
        this.owner = owner;
        this.sourcePath = s;
        this.targetPath = s2;
        this.zipPath = s3;
    }
    
    @Override
    public final void handleMessage(final Message message) {
        super.handleMessage(message);
        // arg1 is 0 after a completed copy and -1 after a failure; a failure leaves both the copy
        // and the zip untouched.
        switch (message.arg1) {
            case 0: {
                final File file = new File(this.sourcePath);
                final File file2 = new File(this.targetPath);
                // Zips only when the copy matches the source; if a zip attempt fails, its partial
                // output is deleted.
                if (this.owner.owner.isSameContent(file, file2) && !ZipUtil.zip(this.targetPath, this.zipPath)) {
                    FileUtil.deletePath(this.zipPath);
                }
                // The temporary copy is deleted whether or not it was zipped.
                FileUtil.deleteFile(file2);
                break;
            }
            default:
                break;
        }
    }
}
