package com.uc.browser.cloudsync;

import static org.junit.Assert.assertTrue;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Cloud sync: the synced tabs and devices window (1492, from the sync settings' "open cloud tabs") shows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class CloudSyncJobTest {
    @Test
    public void cloudTabsWindowOpens() {
        AppStart.startBehindLicence();
        MessageDispatcher.sendMessage(1492, 0, 0, null);
        AppStart.idle(3);
        assertTrue(String.valueOf(ModelListener.mWindowMgr.getCurrentWindow()),
                ModelListener.mWindowMgr.getCurrentWindow() instanceof CloudSyncTab);
    }
}
