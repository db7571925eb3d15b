package com.uc.browser.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Rect;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PulldownMenuTest {
    /** An icon dragged onto the launcher's pull-down menu drops on the item it covers most. */
    @Test
    public void draggedIconPicksTheItemItCoversMost() {
        PulldownMenu menu = new PulldownMenu(RuntimeEnvironment.getApplication());
        menu.addItem(0, "send to desktop", "pulldownmenu_sendtodesktop_icon.png", null);
        menu.addItem(1, "open in background", "pulldownmenu_openinbackground_icon.png", null);
        menu.addItem(2, null, "ignored.png", null);
        assertEquals(2, menu.items.size());
        menu.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 400, 60);
        PulldownMenuItem first = (PulldownMenuItem) menu.items.get(0);
        PulldownMenuItem second = (PulldownMenuItem) menu.items.get(1);
        int edge = second.getLeft();

        assertEquals(second, menu.findItemAt(new Rect(edge - 40, 10, edge + 60, 50)));
        assertEquals(first, menu.findItemAt(new Rect(edge - 70, 10, edge + 30, 50)));
        assertEquals(first, menu.findItemAt(new Rect(first.getLeft(), 0, first.getLeft() + 10, 10)));
        assertNull(menu.findItemAt(new Rect(0, 100, 50, 150)));
        assertNull(menu.findItemAt(new Rect(edge, 10, edge, 50)));
        assertNull(menu.findItemAt(null));
    }
}
