package com.uc.browser.skinmgmt;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ThumbnailGridLayoutTest {
    /** The page colour thumbnails fill as many columns as fit and share the leftover width as gaps. */
    @Test
    public void thumbnailsFillColumnsThatFitWithEvenGaps() {
        ThumbnailGridLayout grid = new ThumbnailGridLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 7; i++) {
            grid.addView(new View(RuntimeEnvironment.getApplication()),
                    new ViewGroup.LayoutParams(-2, -2));
        }
        View small = new View(RuntimeEnvironment.getApplication());
        grid.addView(small, new ViewGroup.LayoutParams(60, 40));
        grid.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // 500 px: 3 columns of 100 with gaps of 100; 8 cells make 3 rows.
        assertEquals(3 * 140 + 2 * 10, grid.getMeasuredHeight());
        grid.layout(0, 0, 500, grid.getMeasuredHeight());
        View fifth = grid.getChildAt(4);
        assertEquals(200, fifth.getLeft());
        assertEquals(150, fifth.getTop());
        assertEquals(100, fifth.getWidth());
        // A smaller thumbnail is centred in its cell (row 2, column 2).
        assertEquals(200 + 20, small.getLeft());
        assertEquals(300 + 50, small.getTop());
    }

    /** A width that fits only one cell (a narrow or split window) stacks the thumbnails in one column. */
    @Test
    public void oneCellWideGridStacksThumbnails() {
        ThumbnailGridLayout grid = new ThumbnailGridLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 3; i++) {
            grid.addView(new View(RuntimeEnvironment.getApplication()), new ViewGroup.LayoutParams(-2, -2));
        }
        grid.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(3 * 140 + 2 * 10, grid.getMeasuredHeight());
        grid.layout(0, 0, 200, grid.getMeasuredHeight());
        assertEquals(0, grid.getChildAt(2).getLeft());
        assertEquals(300, grid.getChildAt(2).getTop());
    }
}
