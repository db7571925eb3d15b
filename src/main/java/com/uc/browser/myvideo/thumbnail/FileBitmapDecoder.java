/*
 * BitmapDecoder that treats the string as a file path and runs ThumbnailCreator on an existing
 * regular file. Its decode result is always null.
 */
package com.uc.browser.myvideo.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

final class FileBitmapDecoder implements BitmapDecoder {
    private Context context = null;

    public FileBitmapDecoder(Context context) {
        this.context = context;
    }

    @Override
    public final Bitmap decode(String str) {
        File file = new File(str);
        // Missing paths and directories are skipped without any call.
        if (file.exists() && file.isFile()) {
            ThumbnailCreator.createThumbnail(this.context, file);
        }
        return null;
    }
}
