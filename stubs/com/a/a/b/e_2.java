/*
 * Stand-in for the options builder of the app's obfuscated copy of Universal Image Loader 1.8.x
 * (com.a.a.b.e_2 = DisplayImageOptions.Builder). Only the members the sources call; it builds
 * the served 1.8.4 options.
 */
package com.a.a.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class e_2 {
    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
    private Drawable loading;
    private Drawable fail;

    /** cacheInMemory */
    public e_2 a() {
        builder.cacheInMemory();
        return this;
    }

    /** cacheOnDisc */
    public e_2 b() {
        builder.cacheOnDisc();
        return this;
    }

    /** resetViewBeforeLoading */
    public e_2 c() {
        builder.resetViewBeforeLoading();
        return this;
    }

    /** the image shown while loading */
    public e_2 a(Drawable drawable) {
        loading = drawable;
        return this;
    }

    /** the image shown when loading fails */
    public e_2 b(Drawable drawable) {
        fail = drawable;
        return this;
    }

    public e_2 a(Bitmap.Config config) {
        builder.bitmapConfig(config);
        return this;
    }

    public e_2 a(com.a.a.b.a.e scaleType) {
        builder.imageScaleType(ImageScaleType.valueOf(scaleType.name()));
        return this;
    }

    public e_2 a(BitmapFactory.Options options) {
        builder.decodingOptions(options);
        return this;
    }

    public e_2 a(final com.a.a.b.c.a_2 displayer) {
        builder.displayer(displayer::a);
        return this;
    }

    /** build */
    public d_2 d() {
        return new d_2(builder.build(), loading, fail);
    }
}
