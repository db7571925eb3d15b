/*
 * Stand-in for the image loader of the app's obfuscated copy of Universal Image Loader 1.8.x
 * (com.a.a.b.f = ImageLoader). Only the members the sources call; the work is handed on to the
 * served com.nostra13.universalimageloader 1.8.4.
 */
package com.a.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

public final class f {
    private static final f INSTANCE = new f();

    private f() {
    }

    /** getInstance */
    public static f a() {
        return INSTANCE;
    }

    private static ImageLoader loader() {
        return ImageLoader.getInstance();
    }

    /** isInited */
    public boolean b() {
        return loader().isInited();
    }

    /** clearMemoryCache */
    public void c() {
        loader().clearMemoryCache();
    }

    /** clearDiscCache */
    public void d() {
        loader().clearDiscCache();
    }

    /** stop: cancels every running display task */
    public void e() {
        loader().stop();
    }

    /** cancelDisplayTask */
    public void a(ImageView view) {
        loader().cancelDisplayTask(view);
    }

    /** displayImage; the options' loading and fail drawables are shown on the view */
    public void a(String uri, ImageView view, d_2 options, com.a.a.b.a.d listener) {
        if (options != null && options.loading != null) {
            view.setImageDrawable(options.loading);
        }
        loader().displayImage(uri, view, options == null ? null : options.options, wrap(listener, options));
    }

    /** loadImage */
    public void a(String uri, com.a.a.b.a.d listener) {
        loader().loadImage(uri, wrap(listener, null));
    }

    private static ImageLoadingListener wrap(final com.a.a.b.a.d listener, final d_2 options) {
        return new ImageLoadingListener() {
            public void onLoadingStarted(String uri, View view) {
                if (listener != null) {
                    listener.a(uri, view);
                }
            }

            public void onLoadingFailed(String uri, View view, FailReason reason) {
                if (options != null && options.fail != null && view instanceof ImageView) {
                    ((ImageView) view).setImageDrawable(options.fail);
                }
                if (listener != null) {
                    listener.a(uri, view, new com.a.a.b.a.a_2(reason));
                }
            }

            public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
                if (listener != null) {
                    listener.a(uri, view, bitmap);
                }
            }

            public void onLoadingCancelled(String uri, View view) {
                if (listener != null) {
                    listener.I_();
                }
            }
        };
    }
}
