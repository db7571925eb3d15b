/*
 * Kept as a grid cell's tag, so a recycled cell can be rebound without looking up its image and
 * title views again.
 */
package com.uc.browser.filemanager.view;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageItemHolder {
    ImageView icon;
    TextView titleView;

    final ImageGridAdapter adapter;

    public ImageItemHolder(ImageGridAdapter adapter, ImageView icon, TextView titleView) {
        this.adapter = adapter;
        this.icon = icon;
        this.titleView = titleView;
    }
}
