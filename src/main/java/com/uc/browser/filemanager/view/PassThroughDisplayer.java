package com.uc.browser.filemanager.view;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Returns the bitmap unchanged. The adapter uses it as the displayer in its display options.
 */
final class PassThroughDisplayer
    implements BitmapDisplayer
{

    final ImageFolderAdapter adapter;

    PassThroughDisplayer(ImageFolderAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final Bitmap display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom)
    {
        return bitmap;
    }
}
