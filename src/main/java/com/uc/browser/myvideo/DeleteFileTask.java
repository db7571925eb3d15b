/*
 * Runnable that removes the MediaStore video rows whose _data column equals the given path, then
 * deletes the file itself if it still exists, using the window's static context.
 */
package com.uc.browser.myvideo;

import android.provider.MediaStore;

import com.uc.upload.FileUtil;

import java.io.File;

final class DeleteFileTask implements Runnable {
    final String filePath;
    final LocalVideoWindow window;

    DeleteFileTask(LocalVideoWindow localVideoWindow, String str) {
        this.window = localVideoWindow;
        this.filePath = str;
    }

    @Override
    public final void run() {
        LocalVideoWindow.mContext.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{this.filePath});
        File file = new File(this.filePath);
        if (file.exists()) {
            FileUtil.delete(file);
        }
    }
}
