package com.uc.browser.appcenter;

import static org.junit.Assert.assertNotEquals;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.framework.MessageDispatcher;
import com.uc.util.hosts.ThemeResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 46, the app centre: an app's download link (ext:app_dl_id:, 1277 to key 5) is taken, not refused
 * with toast 720, since the first window's home page makes the launcher and its app centre.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.MelvaLor.", "com.uc."}, shadows = {NativeHost.ShadowDeviceInfo.class,
        NativeHost.ShadowNativeLibExtractor.class, NativeHost.ShadowComponentLoader.class, NativeHost.ShadowDexLoader.class,
        NativeHost.ShadowModelAgent.class})
public class AppCenterHandlerTest {

    @Test
    public void appDownloadLinkIsTakenByTheLaunchersAppCentre() {
        AppStart.startBehindLicence();
        MessageDispatcher.sendMessage(1277, 0, 0, "ext:app_dl_id:42");
        AppStart.idle(2);
        assertNotEquals(ThemeResources.getString(720), ShadowToast.getTextOfLatestToast());
    }
}
