package com.uc.browser.upgrade;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.MelvaLor.jnibridge.ModelAgent;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.navigation.model.NavigationItem;
import com.uc.framework.MessageDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 45, checking for an upgrade: menu 10024 sends 1295 (arg1 0) to key 51, which shows the
 * checking dialog; the start's own silent check (arg1 1) shows none; the check's failed answer takes
 * the dialog down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.MelvaLor.", "com.uc."}, shadows = {NativeHost.ShadowDeviceInfo.class,
        NativeHost.ShadowNativeLibExtractor.class, NativeHost.ShadowComponentLoader.class, NativeHost.ShadowDexLoader.class,
        NativeHost.ShadowModelAgent.class})
public class UpgradeManagerTest {

    @Test
    public void userCheckShowsTheCheckingDialogUntilTheAnswerAndTheSilentCheckShowsNone() {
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

        // No update server here: the upgrade module (model 9) answers the product's check as finished
        // (notice 3), which key 51 hands to the manager; the checking dialog goes and nothing else shows.
        NavigationItem answer = new NavigationItem();
        answer.setTitle("ucmobile");
        ModelAgent.getInstance().onNotify(9, 3, answer);
        AppStart.idle(2);
        assertFalse(checking.isShowing());
        assertSame(checking, ShadowDialog.getLatestDialog());
    }
}
