package com.uc.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.MelvaLor.main.UCMobile;
import com.uc.browser.webwindow.WebWindow;
import com.uc.browser.webwindow.WebWindowHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An address from another app: a second launch with an address, while the browser runs, opens it there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class SecondLaunchTest {
    @Test
    public void aViewIntentReachesTheRunningBrowserAndOpensTheAddress() {
        assertTrue(AppStart.startBehindLicence() instanceof WebWindow);
        String url = "http://127.0.0.1:9/page.html";
        Robolectric.buildActivity(UCMobile.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup();

        Intent forwarded = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InnerUCMobile.class.getName(), forwarded.getComponent().getClassName());
        // The system hands it to the running singleTask activity.
        ((InnerUCMobile) BrowserController.getInstance().activity).onNewIntent(forwarded);
        AppStart.idle(2);
        assertEquals(url, WebWindowHost.getCurrentWebWindow().getCurrentUrl());
    }
}
