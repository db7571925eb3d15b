package com.MelvaLor.receivers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.webwindow.WebSettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** While the browser runs, the system's package broadcasts (through the manifest's SysReceiver) track whether Alipay is installed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class SysReceiverTest {
    @Test
    public void alipayInstalledAndRemovedWhileTheBrowserRuns() {
        AppStart.startBehindLicence();
        SysReceiver receiver = new SysReceiver();
        Uri alipay = Uri.parse("package:com.alipay.android.app");

        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_PACKAGE_ADDED, alipay));
        assertTrue(WebSettingsManager.getInstance().getBoolSetting("AlipayIsInstall"));

        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_PACKAGE_REMOVED, alipay));
        assertFalse(WebSettingsManager.getInstance().getBoolSetting("AlipayIsInstall"));
    }
}
