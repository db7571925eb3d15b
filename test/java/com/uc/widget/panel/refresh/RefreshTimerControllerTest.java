package com.uc.widget.panel.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.PowerManager;

import com.uc.browser.webwindow.TaggedValue;
import com.uc.framework.ModelListener;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

/** The auto-refresh timer follows the app to the background and back, but not past its own prompt. */
@RunWith(RobolectricTestRunner.class)
public class RefreshTimerControllerTest {
    private RefreshTimerController timer;

    @Before
    public void setUp() {
        ModelListener.mContext = RuntimeEnvironment.getApplication();
        timer = new RefreshTimerController();
    }

    @After
    public void tearDown() {
        NotificationCenter.getInstance().unregister(timer, NotificationCenter.NOTIFY_ID_5);
        NotificationCenter.getInstance().unregister(timer, NotificationCenter.NOTIFY_ID_14);
        RefreshTimerController.state = 1;
        ModelListener.mContext = null;
    }

    private static void foreground(boolean shown) {
        NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.NOTIFY_ID_5, Boolean.valueOf(shown)));
    }

    private static boolean screenKeptOn() {
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        return lock != null && lock.isHeld();
    }

    @Test
    public void aRunningTimerPausesInTheBackgroundAndRunsAgainInFront() {
        timer.startTimer();
        assertTrue(screenKeptOn());
        foreground(false);
        assertEquals(3, RefreshTimerController.state);
        assertFalse(screenKeptOn());
        foreground(true);
        assertEquals(0, RefreshTimerController.state);
        assertTrue(screenKeptOn());
    }

    @Test
    public void aNetworkSwitchAfterKeepRefreshingLeavesOneRefreshSeries() {
        timer.startTimer();
        timer.rememberedChoice = 1;
        for (boolean onWifi : new boolean[] {true, false}) {
            NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.NOTIFY_ID_14, new TaggedValue((byte) 1, onWifi)));
        }
        final int[] queued = {0};
        timer.handler.getLooper().dump(line -> queued[0] += line.contains("RefreshTimerTask") ? 1 : 0, "");
        assertEquals(1, queued[0]);
    }

    @Test
    public void aTimerPausedByItsPromptStaysPausedWhenTheAppComesToFront() {
        timer.startTimer();
        timer.stop();
        RefreshTimerController.state = 2;
        foreground(true);
        assertEquals(2, RefreshTimerController.state);
        assertFalse(screenKeptOn());
    }
}
