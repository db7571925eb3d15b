package com.uc.browser.skinmgmt;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageViewTouchBaseTest {
    private static RectF shown(ImageViewTouchBase view, Bitmap bm) {
        RectF rect = new RectF(0, 0, bm.getWidth(), bm.getHeight());
        view.getImageMatrix().mapRect(rect);
        return rect;
    }

    /**
     * A wallpaper given before layout is fitted once the view has a size; zooming then keeps the
     * picture over the view, with no gap at an edge.
     */
    @Test
    public void fitsAfterLayoutAndZoomLeavesNoGap() {
        ImageViewTouchBase view = new ImageViewTouchBase(RuntimeEnvironment.getApplication());
        Bitmap bm = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        view.setImageBitmap(bm);
        view.layout(0, 0, 200, 200);
        // Fitted: twice as big, centred in height.
        assertEquals(new RectF(0, 50, 200, 150), shown(view, bm));
        // Zoomed about the top-left corner: 400 x 200, moved up to cover the view.
        view.zoomTo(2f, 0f, 0f);
        assertEquals(2f, view.getScale(), 0.001f);
        assertEquals(new RectF(0, 0, 400, 200), shown(view, bm));
        // Another bitmap of the same picture keeps the zoom.
        view.replaceBitmap(bm);
        assertEquals(new RectF(0, 0, 400, 200), shown(view, bm));
    }
}
