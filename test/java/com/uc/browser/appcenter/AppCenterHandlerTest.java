package com.uc.browser.appcenter;

import static org.junit.Assert.assertEquals;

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
 * Job 46, the app centre: an app's download link (ext:app_dl_id:, 1277 to key 5) is refused with
 * a toast while the launcher has no app centre (its list comes from the app server).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.MelvaLor.", "com.uc."}, shadows = {NativeHost.ShadowDeviceInfo.class,
        NativeHost.ShadowNativeLibExtractor.class, NativeHost.ShadowComponentLoader.class, NativeHost.ShadowDexLoader.class,
        NativeHost.ShadowModelAgent.class})
public class AppCenterHandlerTest {

    @Test
    public void appDownloadLinkWithoutAnAppCentreSaysSo() {
        AppStart.startBehindLicence();
        MessageDispatcher.sendMessage(1277, 0, 0, "ext:app_dl_id:42");
        AppStart.idle(2);
        assertEquals(ThemeResources.getString(720), ShadowToast.getTextOfLatestToast());
    }
}
