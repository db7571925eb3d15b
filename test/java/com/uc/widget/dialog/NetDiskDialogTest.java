package com.uc.widget.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.MelvaLor.internet.org.R;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.webwindow.WebWindowHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The dialog a netdisk page's popup opens in (WebWindowClient.onCreateWindow): it shows, and its close button closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.MelvaLor.", "com.uc."}, shadows = {NativeHost.ShadowDeviceInfo.class,
        NativeHost.ShadowNativeLibExtractor.class, NativeHost.ShadowComponentLoader.class, NativeHost.ShadowDexLoader.class,
        NativeHost.ShadowModelAgent.class})
public class NetDiskDialogTest {
    @Test
    public void netDiskPageShowsInTheDialogUntilItsCloseButtonIsTapped() {
        AppStart.startBehindLicence();
        NetDiskDialog dialog = new NetDiskDialog(WebWindowHost.mContext, new View(WebWindowHost.mContext));
        dialog.show();
        AppStart.idle(1);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.uc_net_disk_dlg_close_id).performClick();
        AppStart.idle(1);
        assertFalse(dialog.isShowing());
    }
}
