/*
 * Draws its image as a rounded thumbnail. onDraw scales the bitmap into a cached bitmap of
 * skin-item size, rounds it through SkinItemView.createRoundedBitmap, and draws the result with
 * the current theme's paint settings. It borrows the paint and the srcRect/dstRect of its owning
 * SkinItemView, resetting the paint before each use. With no drawable it falls back to normal
 * ImageView drawing.
 */
package com.uc.browser.skinmgmt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.BitmapUtils;
import com.uc.util.resource.ResourceHelper;

final class SkinItemImageView extends ImageView {
    private Bitmap cachedBitmap;
    private Canvas cacheCanvas;
    final SkinItemView skinItem;

    SkinItemImageView(SkinItemView context, Context context2) {
        super(context2);
        this.skinItem = context;
    }

    @Override // android.widget.ImageView, android.view.View
    protected final void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // The drawable must be a BitmapDrawable, or this cast throws ClassCastException.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // The cache bitmap and canvas are allocated once and reused on later draws, sized from
            // SkinUtils.getSkinItemSize() at the first draw.
            if (this.cachedBitmap == null) {
                int[] skinItemSize = SkinUtils.getSkinItemSize();
                this.cachedBitmap = BitmapUtils.createBitmap(skinItemSize[0], skinItemSize[1], Bitmap.Config.ARGB_8888);
            }
            Bitmap bitmap2 = this.cachedBitmap;
            if (this.cacheCanvas == null) {
                this.cacheCanvas = new Canvas();
            }
            Canvas canvas2 = this.cacheCanvas;
            canvas2.setBitmap(bitmap2);
            canvas2.drawColor(0);
            this.skinItem.getPaint().reset();
            this.skinItem.srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            this.skinItem.dstRect.set(0.0f, 0.0f, bitmap2.getWidth(), bitmap2.getHeight());
            canvas2.drawBitmap(bitmap, this.skinItem.srcRect, this.skinItem.dstRect, this.skinItem.getPaint());
            Bitmap roundedBitmap = SkinItemView.createRoundedBitmap(this.skinItem, this.cachedBitmap, (int) ResourceHelper.getDimension(R.dimen.skin_item_round_radius));
            this.skinItem.srcRect.set(0, 0, roundedBitmap.getWidth(), roundedBitmap.getHeight());
            this.skinItem.getPaint().reset();
            ThemeManager.getInstance().getTheme().applyToPaint(this.skinItem.getPaint());
            // srcRect serves as both source and destination, so the rounded bitmap is drawn
            // unscaled at the view's top-left corner.
            canvas.drawBitmap(roundedBitmap, this.skinItem.srcRect, this.skinItem.srcRect, this.skinItem.getPaint());
            return;
        }
        super.onDraw(canvas);
    }
}
