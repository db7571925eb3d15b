package com.uc.browser.upgrade;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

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
 * checking dialog; the start's own silent check (arg1 1) shows none; the check goes through the
 * plugin task registry to the upgrade module, whose finished answer takes the dialog down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class UpgradeManagerTest {

    @Test
    public void userCheckShowsTheCheckingDialogUntilTheAnswerAndTheSilentCheckShowsNone() {
        AppStart.startBehindLicence();
        Dialog before = ShadowDialog.getLatestDialog();
        MessageDispatcher.sendMessage(1295, 1, 0, null);
        AppStart.idle(2);
        assertSame(before, ShadowDialog.getLatestDialog());

        MessageDispatcher.sendMessage(1295, 0, 0, null);
        AppStart.idle(1);
        Dialog checking = ShadowDialog.getLatestDialog();
        assertNotSame(before, checking);

        // No update server here: the registry hands the check to the upgrade module (model 9), which
        // answers it on its own thread as finished (notice 3); key 51 hands that to the manager, and
        // the checking dialog goes with nothing else shown.
        AppStart.waitFor(() -> !checking.isShowing());
        assertFalse(checking.isShowing());
        assertSame(checking, ShadowDialog.getLatestDialog());
    }
}
