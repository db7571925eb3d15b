package com.uc.browser.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CellContainerTest {
    /**
     * A speed-dial widget spanning two cells is laid out over both cells and the gap between
     * them, and a touch on either cell finds it.
     */
    @Test
    public void spanningChildCoversItsCellsAndTheGap() {
        CellContainer grid = new CellContainer(RuntimeEnvironment.getApplication());
        grid.setCellMetrics(100, 80, 10, -5);
        View icon = new View(RuntimeEnvironment.getApplication());
        View widget = new View(RuntimeEnvironment.getApplication());
        grid.addView(icon, new CellLayoutParams(0, 0, 1, 1));
        grid.addView(widget, new CellLayoutParams(1, 1, 2, 1));
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 320, 200);
        // A negative gap counts as none.
        assertEquals(110, widget.getLeft());
        assertEquals(80, widget.getTop());
        assertEquals(210, widget.getWidth());
        assertEquals(80, widget.getHeight());
        assertSame(widget, grid.getCellView(2, 1));
        assertSame(icon, grid.getCellView(0, 0));
        assertNull(grid.getCellView(0, 1));
    }
}
