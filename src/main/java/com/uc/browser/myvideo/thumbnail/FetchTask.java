/*
 * Runnable that looks up a key in FileCache with generation allowed and hands the resulting file,
 * possibly null, to a listener. RequestDispatcher runs it on the worker looper.
 */
package com.uc.browser.myvideo.thumbnail;

import java.io.File;

final class FetchTask implements Runnable {
    final FileCache cache;
    final boolean fetch;
    final FileListener listener;
    final String key;

    FetchTask(FileCache fileCache, String key, FileListener listener) {
        this.cache = fileCache;
        this.key = key;
        // Always true, so a miss lets getFile ask the decoder to produce the file.
        this.fetch = true;
        this.listener = listener;
    }

    @Override
    public final void run() {
        File file = this.cache.getFile(this.key, this.fetch);
        if (this.listener != null) {
            // A null file is passed on as is; LoadCallback ignores it.
            this.listener.onFileLoaded(file, null);
        }
    }
}
