/*
 * Holds where and how large one page should be drawn, plus a weak link to its bitmap, and paints
 * it over a nine-patch shadow. Animations call setBitmap, setSize and setPosition each frame, then
 * call draw.
 */
package com.uc.widget.swipe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.Theme;
import com.uc.framework.theme.ThemeManager;

import java.lang.ref.WeakReference;

/**
 * Manages a cached page snapshot for animation purposes.
 */
final class PageSnapshot {

    private Point size;
    private Point position;
    private Rect bounds;
    private Paint paint;
    private Drawable shadow;
    private int shadowSize;
    private WeakReference bitmapRef;
    private boolean visible;

    public PageSnapshot(Context context) {
        size = new Point();
        position = new Point();
        bounds = new Rect();
        paint = new Paint();
        visible = true;
        // SRC mode copies the source pixels over the shadow instead of blending with it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        shadowSize = (int) context.getResources().getDimension(R.dimen.window_switcher_shadow_size);
        ThemeManager.getInstance().getTheme();
        shadow = Theme.getDrawable("shadow_public.9.png");
    }

    /**
     * Set the bitmap for this page, using weak reference.
     */
    public final void setBitmap(Bitmap b) {
        // A null bitmap is ignored, so the last one is kept, and a new reference is made only when
        // the object differs.
        if (b != null && (bitmapRef == null || b != bitmapRef.get())) {
            bitmapRef = new WeakReference(b);
        }
    }

    public final void setSize(int w, int h) {
        size.x = w;
        size.y = h;
    }

    public final void setPosition(int x, int y) {
        position.x = x;
        position.y = y;
    }

    /**
     * Draw the page with shadow.
     */
    public final void draw(Canvas canvas) {
        if (visible) {
            bounds.left = position.x;
            bounds.top = position.y;
            bounds.right = position.x + size.x;
            bounds.bottom = position.y + size.y;

            // The nine-patch is stretched shadowSize past every edge so it frames the page.
            shadow.setBounds(bounds.left - shadowSize, bounds.top - shadowSize,
                bounds.right + shadowSize, bounds.bottom + shadowSize);
            shadow.draw(canvas);

            // If the bitmap was never set, has been collected or is recycled, the bounds are
            // filled with the paint instead.
            boolean useDirectDraw = bitmapRef == null || bitmapRef.get() == null
                || ((Bitmap) bitmapRef.get()).isRecycled();

            if (useDirectDraw) {
                canvas.drawRect(bounds, paint);
            } else {
                Bitmap bmp = (Bitmap) bitmapRef.get();
                // Only the width is compared: a bitmap of matching width is drawn at its natural
                // size from the page's corner, and anything else is scaled into the bounds.
                if (bounds.width() != bmp.getWidth()) {
                    canvas.drawBitmap(bmp, null, bounds, paint);
                } else {
                    canvas.drawBitmap(bmp, (float) position.x, (float) position.y, paint);
                }
            }
        }
    }
}
