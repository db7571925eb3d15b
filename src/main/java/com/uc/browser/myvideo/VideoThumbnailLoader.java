package com.uc.browser.myvideo;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.a.a.b.a.d;
import com.a.a.b.f;
import com.uc.image.loader.ImageLoaderInitializer;

import java.io.File;

/**
 * Base for thumbnail loading. Subclasses supply the placeholder through getDefaultDrawable, and
 * the instance passes itself as the callback on every load.
 */
public abstract class VideoThumbnailLoader implements d {
    private com.a.a.b.d_2 displayOptions;

    public VideoThumbnailLoader() {
        ImageLoaderInitializer.ensureInitialized();
    }

    public final void loadImage(String uri, ImageView view, boolean loadLocalFile) {
        f imageLoader = f.a();
        // If this check fails, nothing happens, not even the cancel.
        if (imageLoader.b()) {
            // 先取消之前的显示任务
            cancelDisplay(view);
            if (loadLocalFile) {
                uri = Uri.fromFile(new File(uri)).toString();
            }
            // 加载图片
            if (displayOptions == null) {
                com.a.a.b.e_2 builder = new com.a.a.b.e_2()
                        .a()
                        .b()
                        .b(getDefaultDrawable());
                if (getDefaultDrawable() != null) {
                    builder.a(getDefaultDrawable());
                }
                displayOptions = builder.d();
            }
            imageLoader.a(uri, view, displayOptions, this);
        }
    }

    protected static void cancelDisplay(ImageView view) {
        f imageLoader = f.a();
        if (imageLoader.b()) {
            if (view != null) {
                imageLoader.a(view);
            }
        }
    }

    public Drawable getDefaultDrawable() {
        return null;
    }

    /**
     * The callbacks are final no-ops, so subclasses cannot react to load events.
     */
    @Override
    public final void a(String s, View view) {
    }

    @Override
    public final void I_() {
    }

    @Override
    public final void a(String s, View view, com.a.a.b.a.a_2 reason) {
    }
}
