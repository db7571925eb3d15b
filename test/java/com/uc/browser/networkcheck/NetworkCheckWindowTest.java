package com.uc.browser.networkcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;
import android.provider.Settings;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Network check: an error page's ext:error_check:check sends 1513 to key 27. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class NetworkCheckWindowTest {

    @Test
    public void errorPageLinkOpensTheGuideAndItsFixesStartTheSystemPages() {
        AppStart.startBehindLicence();
        MessageDispatcher.sendDelayed(Message.obtain(null, 1513, "http://unreachable.example/"), 0);
        AppStart.idle(2);
        assertTrue(ModelListener.mWindowMgr.getCurrentWindow() instanceof NetworkCheckGuideWindow);

        // The guide's fix buttons come back as result ids: 7006 network settings, 7005 an app's
        // details page (only with a package named), anything else nothing.
        NetworkCheckWindow checker = new NetworkCheckWindow();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        checker.onResult(null, 7006);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, next.getAction());
        checker.onResult("com.example.firewall", 7005);
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:com.example.firewall", next.getDataString());
        checker.onResult(null, 7005);
        checker.onResult("com.example.firewall", 7001);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
