package com.uc.browser.toolbox;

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
 * The toolbox: 1470 (key 98) shows the toolbox panel (panel 15).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class ToolBoxWindowTest {

    @Test
    public void toolboxMessageShowsThePanel() {
        AppStart.startBehindLicence();
        // The deferred start phases (1494, up to 10 s after the main window) register the rest of the controllers.
        AppStart.idle(12);
        MessageDispatcher.sendEmptyMessageDelayed(1470, 0);
        AppStart.idle(2);
        assertTrue(ModelListener.mPanelManager.getPanel(15) instanceof ToolBoxPanel);
        assertTrue(ModelListener.mPanelManager.isPanelShown(15));
    }
}
