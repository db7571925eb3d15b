package com.uc.browser;

import static org.junit.Assert.assertTrue;

import com.uc.browser.webwindow.WebWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A tap on the main menu's exit (10010, msg 1274) with no background downloads closes the browser at once. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class ExitJobTest {
    @Test
    public void menuExitWithoutBackgroundDownloadsClosesTheBrowser() {
        assertTrue(AppStart.startBehindLicence() instanceof WebWindow);
        BrowserController browser = BrowserController.getInstance();
        AppStart.tap(AppStart.menuItem(10010));
        assertTrue(browser.finishing);
        assertTrue(browser.activity.isFinishing());
    }
}
