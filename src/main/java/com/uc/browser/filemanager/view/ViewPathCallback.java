/*
 * Receives a file's resolved URI and, if the icon is still bound to that file, starts Universal
 * Image Loader on it. The adapter is passed as the loading listener, so success and failure return
 * through it.
 */
package com.uc.browser.filemanager.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

final class ViewPathCallback implements PathLoadListener
{

    final View view;
    final ImageFolderAdapter adapter;
    final String fileName;

    ViewPathCallback(ImageFolderAdapter adapter, View view, String fileName)
    {
        this.adapter = adapter;
        this.view = view;
        this.fileName = fileName;
    }

    @Override
    public final void onPathLoaded(String path, String fileCachePath)
    {
        if (fileCachePath == null)
        {
            // A missing URI marks the file as failed, so its next bind sends errorHappen.
            adapter.addLoadedName(path);
        }
        // The icon may have been rebound to another file while the lookup ran; stale results are
        // then not displayed.
        if (ImageFolderStateManager.getPath(view).equals(fileName))
        {
            ImageLoader loader = ImageLoader.getInstance();
            if (loader.isInited())
            {
                // Options are created once and shared by all cells: RGB_565 bitmaps, the
                // pass-through displayer, the view cleared before loading, and power-of-two
                // downsampling.
                if (adapter.displayOptions == null)
                {
                    DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565);
                    if (adapter.imageDisplayer == null)
                    {
                        adapter.imageDisplayer = new PassThroughDisplayer(adapter);
                    }
                    adapter.displayOptions = builder.displayer(adapter.imageDisplayer).resetViewBeforeLoading().imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
                }
                loader.displayImage(fileCachePath, (ImageView)view, adapter.displayOptions, adapter);
            }
        }
    }
}
