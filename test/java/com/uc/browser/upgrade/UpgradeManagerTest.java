package com.uc.browser.upgrade;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.framework.MessageDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 45, checking for an upgrade: menu 10024 sends 1295 (arg1 0) to key 51, which shows the
 * checking dialog; the start's own silent check (arg1 1) shows none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.MelvaLor.", "com.uc."}, shadows = {NativeHost.ShadowDeviceInfo.class,
        NativeHost.ShadowNativeLibExtractor.class, NativeHost.ShadowComponentLoader.class, NativeHost.ShadowDexLoader.class,
        NativeHost.ShadowModelAgent.class})
public class UpgradeManagerTest {

    @Test
    public void userCheckShowsTheCheckingDialogAndTheSilentCheckDoesNot() {
        AppStart.startBehindLicence();
        Dialog before = ShadowDialog.getLatestDialog();
        MessageDispatcher.sendMessage(1295, 1, 0, null);
        AppStart.idle(2);
        assertSame(before, ShadowDialog.getLatestDialog());

        MessageDispatcher.sendMessage(1295, 0, 0, null);
        AppStart.idle(2);
        Dialog checking = ShadowDialog.getLatestDialog();
        assertNotSame(before, checking);
        assertTrue(checking.isShowing());
    }
}
