/*
 * Loads thumbnails into ImageViews through Universal Image Loader, which the constructor asks to
 * initialize. Each load first cancels any pending display on the same view, then optionally turns
 * a file path into a file uri. It builds display options once and passes this instance as the
 * listener. cancelDisplay skips null views and does nothing before the loader is initialized.
 */
package com.uc.browser.myvideo;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.uc.image.loader.ImageLoaderInitializer;

import java.io.File;

/**
 * Base for thumbnail loading. Subclasses supply the placeholder through getDefaultDrawable, and
 * the instance passes itself as the callback on every load.
 */
public abstract class VideoThumbnailLoader implements ImageLoadingListener {
    private DisplayImageOptions displayOptions;

    public VideoThumbnailLoader() {
        ImageLoaderInitializer.ensureInitialized();
    }

    public final void loadImage(String uri, ImageView view, boolean loadLocalFile) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // If this check fails, nothing happens, not even the cancel.
        if (imageLoader.isInited()) {
            // 先取消之前的显示任务
            cancelDisplay(view);
            if (loadLocalFile) {
                uri = Uri.fromFile(new File(uri)).toString();
            }
            // 加载图片
            if (displayOptions == null) {
                // Options are built on the first load and reused, so a different drawable returned
                // later by getDefaultDrawable is ignored.
                DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                        .cacheInMemory()
                        .cacheOnDisc()
                        .showImageOnFail(getDefaultDrawable());
                // The fail image is always set, but the loading placeholder only when the default
                // is non-null.
                if (getDefaultDrawable() != null) {
                    builder.showImageOnLoading(getDefaultDrawable());
                }
                displayOptions = builder.build();
            }
            imageLoader.displayImage(uri, view, displayOptions, this);
        }
    }

    protected static void cancelDisplay(ImageView view) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (imageLoader.isInited()) {
            if (view != null) {
                imageLoader.cancelDisplayTask(view);
            }
        }
    }

    /**
     * The base returns null, so no loading placeholder is shown unless a subclass overrides this.
     */
    public Drawable getDefaultDrawable() {
        return null;
    }

    /**
     * The callbacks are final no-ops, so subclasses cannot react to load events.
     */
    @Override
    public final void onLoadingStarted(String s, View view) {
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public final void onLoadingFailed(String s, View view, FailReason reason) {
    }
}
