package com.uc.widget.list.adapter.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.WindowStackManager;
import com.uc.framework.WindowView;
import com.uc.util.system.SystemUtil;
import com.uc.widget.multiwindowlist.MultiWindowListPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 5, closing a tab from the window list (1323, list style): a row swiped sideways reaches the
 * wrapper's callback (WindowSelectionForwarder), and the panel's listener closes that window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class WindowListSwipeJobTest {

    private static void touch(View list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aRowSwipedSidewaysClosesItsWindow() {
        WindowView first = AppStart.startBehindLicence();
        WindowStackManager windows = ModelListener.mWindowMgr;
        MessageDispatcher.send(Message.obtain(null, 1035));
        AppStart.idle(1);
        SystemUtil.setCardStyleMultiWindow(false);
        MessageDispatcher.send(Message.obtain(null, 1323));
        AppStart.idle(1);
        assertEquals(2, windows.getWindowCount());

        MultiWindowListPanel panel = (MultiWindowListPanel) ModelListener.mPanelManager.getPanel(2);
        View row = panel.listView.getChildAt(windows.indexOfWindow(first));
        float y = row.getTop() + row.getHeight() / 2f;
        touch(panel.listView, MotionEvent.ACTION_DOWN, 5, y);
        touch(panel.listView, MotionEvent.ACTION_UP, panel.listView.getWidth() - 5, y);
        AppStart.idle(1);

        assertEquals(1, windows.getWindowCount());
        assertTrue(windows.indexOfWindow(first) < 0);
    }
}
