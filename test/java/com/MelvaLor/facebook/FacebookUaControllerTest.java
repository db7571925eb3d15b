package com.MelvaLor.facebook;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.WindowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 34, Facebook UA and notifications: 1831 (the facebookua add-on) opens the settings window of key 107.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class FacebookUaControllerTest {

    @Test
    public void facebookSettingsOpenAndAreReusedOnTheNextOpen() {
        AppStart.startBehindLicence();
        MessageDispatcher.sendEmptyMessageDelayed(1831, 0);
        AppStart.idle(2);
        WindowView first = ModelListener.mWindowMgr.getCurrentWindow();
        assertTrue(String.valueOf(first), first instanceof FacebookSettingsWindow);

        ModelListener.mWindowMgr.popWindow(false);
        AppStart.idle(1);
        MessageDispatcher.sendEmptyMessageDelayed(1831, 0);
        AppStart.idle(2);
        assertSame(first, ModelListener.mWindowMgr.getCurrentWindow());
    }
}
