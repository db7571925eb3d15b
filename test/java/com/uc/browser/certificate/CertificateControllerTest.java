package com.uc.browser.certificate;

import static org.junit.Assert.assertTrue;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.framework.ModelListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 47, certificates: the menu's page info (10015) has the web window host send the page's info
 * (1164), which opens the certificate window of key 15; its details button (1166) opens the
 * details on key 7.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class CertificateControllerTest {

    @Test
    public void pageInfoShowsTheCertificatesAndARowShowsItsDetails() {
        AppStart.startBehindLicence();
        // The deferred start phases (1494, up to 10 s after the main window) register the rest of the controllers.
        AppStart.idle(12);
        AppStart.tapMenu(10015, "Page info");
        AppStart.idle(2);
        assertTrue(String.valueOf(ModelListener.mWindowMgr.getCurrentWindow()),
                ModelListener.mWindowMgr.getCurrentWindow() instanceof CertificateWindow2);

        // The details button (id 1) reports the bundled root certificates (1166).
        AppStart.top().findViewById(1).performClick();
        AppStart.idle(2);
        assertTrue(String.valueOf(ModelListener.mWindowMgr.getCurrentWindow()),
                ModelListener.mWindowMgr.getCurrentWindow() instanceof CertificateDetailWindow);
    }
}
