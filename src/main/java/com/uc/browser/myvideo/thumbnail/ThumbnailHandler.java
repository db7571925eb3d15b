/*
 * Main-thread handler that completes loads. Message 1 carries a LoadRequest whose file goes to the
 * caller's listener, and message 0 carries a LoadResult whose bitmap is set on the view. In both
 * cases the view must still be alive and tagged with the same key, so results for recycled or
 * discarded views are dropped.
 */
package com.uc.browser.myvideo.thumbnail;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import java.io.File;

final class ThumbnailHandler extends Handler {
    public ThumbnailHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                LoadResult loadResult = (LoadResult) message.obj;
                if (loadResult != null) {
                    // get() returns null once the view has been garbage collected.
                    ImageView imageView = (ImageView) loadResult.viewRef.get();
                    Bitmap bitmap = loadResult.bitmap;
                    // The tag check drops stale results: a row tagged "a" and then reused for "b"
                    // ignores the bitmap for "a".
                    if (!(bitmap == null || imageView == null || loadResult.key == null || !loadResult.key.equals(imageView.getTag()))) {
                        imageView.setImageBitmap(bitmap);
                        break;
                    }
                }
                break;
            case 1:
                LoadRequest loadRequest = (LoadRequest) message.obj;
                if (loadRequest != null) {
                    File file = loadRequest.file;
                    FileListener fileListener = loadRequest.callback;
                    ImageView imageView2 = (ImageView) loadRequest.viewRef.get();
                    if (file != null && imageView2 != null && loadRequest.key != null && loadRequest.key.equals(imageView2.getTag())) {
                        // The listener given to load is invoked here without a null check, and it
                        // receives the view as the second argument.
                        fileListener.onFileLoaded(file, imageView2);
                        break;
                    }
                }
                break;
        }
        // The base handler runs after every message, including unknown codes.
        super.handleMessage(message);
    }
}
