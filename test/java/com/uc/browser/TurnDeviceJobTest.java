package com.uc.browser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

import com.uc.browser.webwindow.WebWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Turning the device: the activity's configuration change has the main window's page layer laid out anew. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class TurnDeviceJobTest {
    @Test
    public void turningToLandscapeLaysThePageOutAgain() {
        assertTrue(AppStart.startBehindLicence() instanceof WebWindow);
        Activity activity = BrowserController.getInstance().activity;
        View pageLayer = ReflectionHelpers.getField(BrowserController.getInstance().shellWindow.getCurrentWebWindow(), "baseLayer");
        AppStart.idle(1);
        assertFalse(pageLayer.isLayoutRequested());

        RuntimeEnvironment.setQualifiers("+land");
        Configuration turned = activity.getResources().getConfiguration();
        activity.onConfigurationChanged(turned);

        assertTrue(pageLayer.isLayoutRequested());
    }
}
