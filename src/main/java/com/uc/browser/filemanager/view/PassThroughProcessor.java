package com.uc.browser.filemanager.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Returns the bitmap unchanged. The adapter uses it as the processor in its display options.
 */
final class PassThroughProcessor
    implements com.a.a.b.c.a_2
{

    final ImageFolderAdapter adapter;

    PassThroughProcessor(ImageFolderAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final Bitmap a(Bitmap bitmap, ImageView imageview)
    {
        return bitmap;
    }
}
