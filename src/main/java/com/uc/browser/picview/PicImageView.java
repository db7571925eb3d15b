/*
 * Shows a picture through an image matrix and hands touch handling, long clicks and zoom limits to
 * an ItemImageBinding helper. Bitmaps arrive through setPicInfo or applyBitmap. These copy the six
 * scale limits from the BitmapScaler into the helper and then reset its matrix. setImageResource
 * and setImageURI also reset the matrix, so any new content starts from the helper's default
 * layout.
 */
package com.uc.browser.picview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.device.DeviceInfo;
import com.uc.util.system.SystemUtil;
import com.uc.widget.PagerTouchHandler;

public final class PicImageView extends ImageView implements PagerTouchHandler {
    int rotation = 0;
    ItemImageBinding mZoomHelper;

    public PicImageView(Context context) {
        super(context);
        // The view's scale type is fixed to MATRIX here; getScaleType reports the helper's own
        // value instead of this one.
        super.setScaleType(ScaleType.MATRIX);
        this.mZoomHelper = new ItemImageBinding(this);
    }

    @Override
    public final int getPageIndex() {
        // Returns the rotation field as the page index.
        return this.rotation;
    }

    @Override
    public final ScaleType getScaleType() {
        return this.mZoomHelper.scaleType;
    }

    @Override
    public final void setImageResource(int resId) {
        super.setImageResource(resId);
        // mZoomHelper is assigned only after super() runs, so it can be null if the image is set
        // during construction.
        if (this.mZoomHelper != null) {
            ItemImageBinding helper = this.mZoomHelper;
            helper.resetMatrix();
        }
    }

    @Override
    public final void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (this.mZoomHelper != null) {
            ItemImageBinding helper = this.mZoomHelper;
            helper.resetMatrix();
        }
    }

    @Override
    public final void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        // The listener is stored in the helper rather than on the View, so the helper decides when
        // a long click fires.
        this.mZoomHelper.longClickListener = onLongClickListener;
    }

    @Override
    public final boolean handleTouch(MotionEvent motionEvent) {
        // Always reports the touch as handled.
        return true;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Every touch event goes to the helper in place of ImageView's normal dispatch, and the
        // helper's return value decides consumption.
        return this.mZoomHelper.onTouch(this, motionEvent);
    }

    public final void setPicInfo(BitmapScaler picInfo) {
        if (picInfo.bitmap != null) {
            int height = picInfo.height;
            int width = picInfo.width;
            // The layer type is changed only for a bitmap larger than the screen when downscaling
            // is enabled. It also has to exceed a known (positive) maximum texture size. For
            // example, with a 4096 limit, a 5000-pixel-wide bitmap qualifies.
            if ((height > DeviceInfo.screenHeight || width > DeviceInfo.screenWidth) && SystemUtil.shouldDownscale()) {
                int maxTextureSize = DeviceInfo.getMaxTextureSize();
                // bitmap exceeds the maximum texture size
                if (maxTextureSize > 0 && (width > maxTextureSize || height > maxTextureSize)) {
                    DeviceInfo.setLayerType(this, 1);
                }
            }
        }
        applyBitmap(picInfo);
    }

    public final void applyBitmap(BitmapScaler bitmapInfo) {
        // The drawable is registered with the theme drawable cache before it is displayed.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(this.mContext.getResources(), bitmapInfo.bitmap);
        ThemeManager.getInstance().getDrawableCache().add(bitmapDrawable);
        setImageDrawable(bitmapDrawable);
        if (this.mZoomHelper != null) {
            ItemImageBinding instance = this.mZoomHelper;
            float f = bitmapInfo.maxWidthScale;
            instance.maxWidthScale = f;
            f = bitmapInfo.fitWidthScale;
            instance.fitWidthScale = f;
            f = bitmapInfo.minWidthScale;
            instance.minWidthScale = f;
            instance.maxHeightScale = bitmapInfo.maxHeightScale;
            instance.fitHeightScale = bitmapInfo.fitHeightScale;
            instance.minHeightScale = bitmapInfo.minHeightScale;
            // Runs after all six limits are copied, so the recomputed matrix uses the new bitmap's
            // limits.
            instance.resetMatrix();
        }
    }
}
