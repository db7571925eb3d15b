package com.MelvaLor.webkit;

import static org.junit.Assert.assertEquals;

import com.uc.browser.AppStart;
import com.uc.browser.BrowserController;
import com.uc.browser.NativeHost;
import com.uc.browser.webwindow.WebWindow;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.UrlLoadParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 1, a page opened by its address: a load request (1153) reaches the current window's web view,
 * whose core (with no renderer on this host) reports the page started, finished and laid out to the
 * shell, and the window's summary becomes the address. The address is on this machine and nothing is
 * fetched. The test goes back to the main window of the class's one start first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class PageLoadJobTest {

    @Test
    public void loadRequestReachesTheEngineWhichReportsThePageFinished() {
        AppStart.backToMainWindow();
        UrlLoadParams request = new UrlLoadParams();
        request.url = "http://127.0.0.1:9/page.html";

        MessageDispatcher.sendMessage(1153, 0, 0, request);
        AppStart.idle(3);

        WebWindow window = BrowserController.getInstance().shellWindow.getCurrentWebWindow();
        assertEquals(request.url, window.getCurrentSummary());
    }

    /**
     * Settings (job 18) reach the engine: the font size the settings window takes (1550, from its font size
     * dialog) reaches the pages' settings.
     */
    @Test
    public void settingsReachThePagesSettings() {
        AppStart.startBehindLicence();

        MessageDispatcher.sendMessage(1550, 120, 0, null);
        AppStart.idle(1);

        assertEquals(120, WebSettings.getInstance().getIntValue("UCCustomFontSize"));
    }
}
