package com.uc.browser.webwindow;

import static org.junit.Assert.assertSame;

import android.os.Message;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.util.system.SystemUtil;
import com.uc.widget.multiwindowlist.MultiWindowListPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 5, switching windows: on the window list (1323, list style) a tap on a window's row makes it
 * current (MultiWindowListPanel.onItemClick), not closed (the adapter wrapper takes only swipes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class WindowListSwitchJobTest {

    private static void send(int what) {
        MessageDispatcher.send(Message.obtain(null, what));
        AppStart.idle(1);
    }

    @Test
    public void aTapOnAWindowsRowMakesItCurrent() {
        WebWindow first = (WebWindow) AppStart.startBehindLicence();
        send(1035);
        SystemUtil.setCardStyleMultiWindow(false);
        send(1323);
        MultiWindowListPanel list = (MultiWindowListPanel) ModelListener.mMultiWindowMgr.windowView;
        int row = ModelListener.mMultiWindowMgr.windowStack.indexOfWindow(first);
        list.listView.performItemClick(list.adapter.getView(row, null, list.listView), row, row);
        AppStart.idle(1);

        assertSame(first, WebWindowHost.getCurrentWebWindow());
    }
}
