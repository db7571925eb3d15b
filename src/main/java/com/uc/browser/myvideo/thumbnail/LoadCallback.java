/*
 * FileListener used for each load. For an existing file it stores the file in the request and
 * sends message 1 to the ImageLoader's main-thread handler, which then checks the view and calls
 * the caller's listener.
 */
package com.uc.browser.myvideo.thumbnail;

import android.os.Message;

import java.io.File;

final class LoadCallback implements FileListener {
    final ImageLoader owner;
    final LoadRequest request;

    LoadCallback(ImageLoader imageLoader, LoadRequest loadRequest) {
        this.owner = imageLoader;
        this.request = loadRequest;
    }

    @Override
    public final void onFileLoaded(File file, Object obj) {
        // A null or missing file produces no message, so the caller's listener hears nothing about
        // failed loads.
        if (file != null && file.exists()) {
            Message obtainMessage = this.owner.handler.obtainMessage(1);
            // ThumbnailHandler reads the file from this shared request, so it must be set before
            // the message is sent.
            this.request.file = file;
            obtainMessage.obj = this.request;
            obtainMessage.sendToTarget();
        }
    }
}
