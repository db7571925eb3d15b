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
 * Job 26, the toolbox: 1470 (key 98) shows the toolbox panel (panel 15).
 * Named Check, not Test, so that surefire leaves it out until AppStart gets past the start on
 * NativeHost (see StartCheck); rename it to ...Test then.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.MelvaLor.", "com.uc."}, shadows = {NativeHost.ShadowDeviceInfo.class,
        NativeHost.ShadowNativeLibExtractor.class, NativeHost.ShadowComponentLoader.class})
public class ToolBoxWindowCheck {

    @Test
    public void toolboxMessageShowsThePanel() {
        AppStart.startBehindLicence();
        MessageDispatcher.sendEmptyMessageDelayed(1470, 0);
        AppStart.idle(2);
        assertTrue(ModelListener.mPanelManager.getPanel(15) instanceof ToolBoxPanel);
        assertTrue(ModelListener.mPanelManager.isPanelShown(15));
    }
}
