package com.uc.browser.filemanager.view;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Returns the bitmap unchanged. The adapter uses it as the processor in its display options.
 */
final class PassThroughProcessor
    implements BitmapDisplayer
{

    final ImageFolderAdapter adapter;

    PassThroughProcessor(ImageFolderAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final Bitmap display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom)
    {
        return bitmap;
    }
}
