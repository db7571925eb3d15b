package com.uc.browser.msgcenter;

import static org.junit.Assert.assertTrue;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The message centre: the settings item "MessageManagement" sends 1500 to key 14, which shows the management window.
 * 1500 asks key 5 for the app list (1501), which reads the launcher's app centre model: the first
 * window's home page makes the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class MsgCenterControllerTest {

    @Test
    public void messageManagementOpensItsWindow() {
        AppStart.startBehindLicence();
        // The deferred start phases (1494, up to 10 s after the main window) register the rest of the controllers.
        AppStart.idle(12);
        MessageDispatcher.sendEmptyMessageDelayed(1500, 0);
        AppStart.idle(2);
        assertTrue(String.valueOf(ModelListener.mWindowMgr.getCurrentWindow()),
                ModelListener.mWindowMgr.getCurrentWindow() instanceof ManagementContentView);
    }
}
