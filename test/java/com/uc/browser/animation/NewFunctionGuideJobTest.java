package com.uc.browser.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.MelvaLor.model.SettingFlags;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.animation.util.GuideView;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.PanelContainer;
import com.uc.util.device.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The new-function guide: ext:new_func_guide (1129) lays the guide over the browser; a tap
 * on its skip button fades it out and takes it down (1130), and the guide counts as shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class NewFunctionGuideJobTest {

    @Test
    public void guideShowsAndItsSkipButtonTakesItDown() {
        AppStart.startBehindLicence();
        MessageDispatcher.sendMessage(1129, 0, 0, null);
        AppStart.idle(2);
        PanelContainer panels = ModelListener.mWindowMgr.getPanelContainer();
        assertTrue(String.valueOf(panels.mContentView), panels.mContentView instanceof GuideView);
        assertEquals(View.VISIBLE, panels.getVisibility());

        assertFalse(SettingFlags.getFlag(SettingFlags.FLAG_GUIDE_NEWFUNCTION_IS_SHOWN));

        View guide = panels.mContentView;
        long now = SystemClock.uptimeMillis();
        float x = DeviceInfo.screenWidth - 5;
        guide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        guide.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 5, 0));
        AppStart.idle(2);

        assertNull(panels.mContentView);
        assertTrue(SettingFlags.getFlag(SettingFlags.FLAG_GUIDE_NEWFUNCTION_IS_SHOWN));
    }
}
