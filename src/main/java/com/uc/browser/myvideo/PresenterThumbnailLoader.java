/*
 * Loads thumbnails for a MyVideoPresenter. Its default drawable comes from the presenter's themed
 * video icon. Each loaded bitmap is wrapped with the owner's resources and theme-tinted before it
 * is set.
 */
package com.uc.browser.myvideo;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

final class PresenterThumbnailLoader extends VideoThumbnailLoader {
    final MyVideoPresenter owner;
    
    PresenterThumbnailLoader(final MyVideoPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final Drawable getDefaultDrawable() {
        return MyVideoPresenter.getDefaultThumbnail();
    }

    @Override
    public final void onLoadingComplete(final String uri, final View view, final Bitmap loadedBitmap) {
        // Views that are not ImageViews are ignored, and the bitmap is dropped.
        if (view instanceof ImageView) {
            final BitmapDrawable resource = new BitmapDrawable(owner.getContext().getResources(), loadedBitmap);
            ((ImageView) view).setImageDrawable(VideoUtils.applyThemeTint(resource));
        }
    }
}
