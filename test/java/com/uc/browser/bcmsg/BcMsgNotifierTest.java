package com.uc.browser.bcmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.MelvaLor.jnibridge.ModelAgent;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.webwindow.WebWindow;
import com.uc.widget.banner.BannerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The in-app notice of a broadcast message: the native core's notice (source 29, action 2)
 * reaches key 6 (BcMsgNotifier), which has the page show a banner (1302) with the button that opens
 * the message panel (ToggleBrowserMsgListener, 1301) and takes the banner down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class BcMsgNotifierTest {

    @Test
    public void aBroadcastMessageShowsABannerOverThePage() {
        WebWindow window = (WebWindow) AppStart.startBehindLicence();
        ModelAgent.getInstance().onNotify(29, 2, null);
        // The notice reaches key 6 on the model's own thread.
        AppStart.waitFor(() -> !window.getPopupManager().popups.isEmpty());
        assertEquals(1, window.getPopupManager().popups.size());
        View banner = window.getPopupManager().popups.iterator().next();
        assertTrue(banner.findViewById(BannerItem.POSITIVE_ID).isShown());
        // a strip at the bottom, not a cover over the whole window
        assertTrue(banner.getHeight() > 0 && banner.getBottom() == window.getHeight() - window.getToolbar().getHeight()
                && banner.getHeight() < window.getHeight() / 2);
        banner.findViewById(BannerItem.POSITIVE_ID).performClick();
        assertTrue(window.getPopupManager().popups.isEmpty());
    }

    /** A later message gets its banner too, not only the first of the run. */
    @Test
    public void aSecondBroadcastMessageShowsABannerAgain() {
        WebWindow window = (WebWindow) AppStart.startBehindLicence();
        for (int i = 0; i < 2; i++) {
            ModelAgent.getInstance().onNotify(29, 2, null);
            assertTrue(AppStart.waitFor(() -> !window.getPopupManager().popups.isEmpty()));
            window.getPopupManager().popups.iterator().next().findViewById(BannerItem.POSITIVE_ID).performClick();
            assertTrue(window.getPopupManager().popups.isEmpty());
        }
    }
}
