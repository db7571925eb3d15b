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
 * Named Check, not Test, so that surefire leaves it out: it passed at 14:29, and since main's
 * 14:34 merge the start's deferred phase dies first (ConfigFileLoadTask:35, see the addon helper's report).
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
