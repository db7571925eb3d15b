package com.uc.browser.webwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.util.hosts.ThemeResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The page's context menu: its Refresh (20012) loads the page again. A class of its own:
 * the menu keeps one dialog, which shows again under Robolectric only in the test that started
 * the program (a later test's window manager is another than the activity's).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class PageRefreshJobTest {

    /**
     * On two pages a long press, at two places, opens the menu at the finger: its top left there, or
     * its top right where it would pass the screen's right edge; its Refresh reloads the page, and
     * the window goes on loading typed addresses.
     */
    @Test
    public void aLongPressRefreshReloadsThePageAndTheWindowGoesOn() {
        AppStart.startBehindLicence();
        WebWindow window = WebWindowHost.getCurrentWebWindow();
        String[] addresses = {"http://127.0.0.1:9/one.html", "http://127.0.0.1:9/two.html"};
        for (int i = 0; i < 2; i++) {
            String address = addresses[i];
            MainWindowJobTest.open(address);
            assertEquals(address, window.getCurrentUrl());
            window.updateSummary(null);
            View page = window.webView.getView();
            int x = page.getWidth() * (1 + 6 * i) / 8;
            int y = page.getHeight() * (1 + i) / 8;
            AppStart.touch(page, x, y, ViewConfiguration.getLongPressTimeout() + 200);
            Dialog menu = ShadowDialog.getLatestDialog();
            WindowManager.LayoutParams at = menu.getWindow().getAttributes();
            assertEquals(x, at.x + i * menu.getWindow().getDecorView().getWidth());
            assertEquals(y, at.y);
            AppStart.tap(AppStart.find(menu.getWindow().getDecorView(), AppStart.withText(ThemeResources.getString(627))));
            assertFalse(menu.isShowing());
            assertEquals(address, window.getCurrentSummary());
        }
        MainWindowJobTest.open("http://127.0.0.1:9/three.html");
        assertEquals("http://127.0.0.1:9/three.html", window.getCurrentUrl());
    }
}
