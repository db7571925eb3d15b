package com.uc.browser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.MelvaLor.internet.org.R;
import com.uc.browser.license.LicensePrivacyWindow;
import com.uc.browser.webwindow.WebWindow;
import com.uc.framework.WindowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start as a tap on the app's icon runs it: the licence window, then the main window behind it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class StartTest {
    @Test
    public void firstStartShowsTheLicenceAndAgreeingShowsTheMainWindowBehindIt() {
        WindowView licence = AppStart.start();
        assertTrue(licence instanceof LicensePrivacyWindow);
        assertTrue(licence.isShown());
        assertFalse(BrowserController.isLicenseAccepted());

        licence.findViewById(R.id.uCButton1).performClick();
        WindowView top = AppStart.waitFor(WebWindow.class);
        assertTrue(top instanceof WebWindow);
        assertTrue(top.isShown());
        assertFalse(licence.isShown());
        assertTrue(BrowserController.isLicenseAccepted());
    }
}
