package com.uc.framework.theme;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SegmentedDrawableTest {
    private static ShapeDrawable part(int width) {
        ShapeDrawable d = new ShapeDrawable();
        d.setIntrinsicWidth(width);
        d.setIntrinsicHeight(10);
        return d;
    }

    /**
     * The multi-window guide sets the bubble's pivot as a ratio of its width (0.3 to 0.8): the
     * arrow is centred there, and kept inside the bounds near the edges.
     */
    @Test
    public void pivotIsARatioOfTheWidth() {
        Drawable middle = part(20);
        SegmentedDrawable bubble = new SegmentedDrawable(new Drawable[] {part(10), middle, part(10)});
        bubble.setBounds(0, 0, 200, 10);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 10, Bitmap.Config.ARGB_8888));

        bubble.setPivotX(0.8f);
        bubble.draw(canvas);
        assertEquals(150, middle.getBounds().left);

        bubble.setPivotX(0.99f);
        bubble.draw(canvas);
        assertEquals(180, middle.getBounds().left);
    }
}
