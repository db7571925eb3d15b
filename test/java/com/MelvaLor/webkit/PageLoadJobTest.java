package com.MelvaLor.webkit;

import static org.junit.Assert.assertEquals;

import android.os.Message;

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
 * A page opened by its address: a load request (1153) reaches the current window's web view,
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

    /** Each new page the core lays out (a new stage id in its scale arguments, 243) is shown at its own initial scale. */
    @Test
    public void eachNewPageIsShownAtItsInitialScale() {
        AppStart.backToMainWindow();
        UrlLoadParams request = new UrlLoadParams();
        request.url = "http://127.0.0.1:9/zoom.html";
        MessageDispatcher.sendMessage(1153, 0, 0, request);
        AppStart.idle(3);
        WebView view = (WebView) BrowserController.getInstance().shellWindow.getCurrentWebWindow().getWebView();
        for (int page = 1; page <= 2; page++) {
            ZoomScaleResolver.CoreScaleArgs args = new ZoomScaleResolver.CoreScaleArgs();
            args.mStageId = 1000 + page;
            args.mInitialScale = page;
            Message.obtain(view.webViewHandler, 243, args).sendToTarget();
            AppStart.idle(1);
            assertEquals(page, view.getScale(), 0.001f);
        }
    }

    /**
     * Settings reach the engine: the font size the settings window takes (1550, from its font size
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
