package com.uc.browser.webwindow;

import static org.junit.Assert.assertEquals;

import com.MelvaLor.internet.org.R;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.util.hosts.ThemeResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The browser's own page view, made in the running browser: its offset under the address bar. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class CoreWebViewTest {
    @Test
    public void aPageThatScrollsMovesUnderTheAddressBarAndOneThatDoesNotKeepsItsFullHeight() {
        AppStart.startBehindLicence();
        CoreWebView view = new CoreWebView();
        int bar = (int) ThemeResources.getDimension(R.dimen.address_bar_height);
        assertEquals(-bar, view.getClampedScrollY());
        view.scrollable = true;
        view.scrollTo(0, bar / 2);
        assertEquals(-(bar / 2), view.getClampedScrollY());
    }
}
