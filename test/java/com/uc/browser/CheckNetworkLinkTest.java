package com.uc.browser;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.sun.net.httpserver.HttpServer;
import com.uc.browser.webwindow.MainWindowJobTest;
import com.uc.browser.webwindow.WebWindowHost;
import com.uc.util.hosts.ThemeResources;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A file page's "Check the network" link (ext:check_network, 1062 to BrowserController) asks the us
 * query server again; its answer ends in a toast or a dialog. The query server is this machine's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class CheckNetworkLinkTest {
    private static volatile int answer = 200;
    private HttpServer server;

    @Before
    public void queryServer() throws Exception {
        server = NativeHost.network(() -> answer);
    }

    @After
    public void noNetwork() {
        NativeHost.offline(server);
    }

    /** The link on a file page, as the page's web core hands it to its window (WebWindowPageClient.shouldInterceptUrl). */
    private static void checkTheNetwork() {
        AppStart.startBehindLicence();
        MainWindowJobTest.open("file:///sdcard/missing.html");
        WebWindowHost.handleExtUrl(WebWindowHost.getCurrentWebWindow(), "ext:check_network");
        AppStart.idle(1);
        // Shown first; the answer's toast may already follow it when the query is quick.
        assertTrue(ShadowToast.showedToast(ThemeResources.getString(251)));
    }

    @Test
    public void anAnsweredQuerySaysTheNetworkIsWorking() {
        answer = 200;
        checkTheNetwork();
        assertTrue(AppStart.waitFor(() -> ThemeResources.getString(252).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aFailedQueryShowsTheNetworkProblemDialog() {
        answer = 503;
        checkTheNetwork();
        assertTrue(AppStart.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppStart.find(dialog.getWindow().getDecorView(), AppStart.withText(ThemeResources.getString(253))).isShown());
        assertTrue(AppStart.find(dialog.getWindow().getDecorView(), AppStart.withText(ThemeResources.getString(255))).isShown());
    }
}
