package com.uc.widget.titlebar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.webwindow.WebWindowHost;
import com.uc.framework.MessageDispatcher;
import com.uc.util.hosts.ThemeResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;

/** Job 5: the window list (1323) shows and draws each window, address bar included, as a card. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NativeHost.ShadowNativeLibExtractor.class, WindowListJobTest.ClippingCanvas.class})
public class WindowListJobTest {
    /**
     * Robolectric's legacy canvas ignores the canvas's scale and clip, and its bitmap fails on a
     * rect that lies past the bitmap's right edge; a device's canvas clips. The cards are drawn
     * at half size into half-size bitmaps, so the address bar's right half lies past that edge.
     */
    @Implements(Canvas.class)
    public static class ClippingCanvas extends ShadowLegacyCanvas {
        @Implementation
        @Override
        protected void drawRect(Rect rect, Paint paint) {
            Rect clipped = new Rect(rect);
            if (clipped.intersect(0, 0, realCanvas.getWidth(), realCanvas.getHeight())) {
                super.drawRect(clipped, paint);
            }
        }
    }

    @Test
    public void windowListShowsAndDrawsEachWindowAsACard() {
        AppStart.startBehindLicence();
        MessageDispatcher.sendMessage(1323, 0, 0, null);
        AppStart.idle(2);
        assertTrue(WebWindowHost.mMultiWindowMgr.isShowing());
    }

    /** In the list style the home page's window is named as the home page (1810), not "null". */
    @Test
    public void listStyleNamesTheHomePageWindow() {
        AppStart.startBehindLicence();
        MessageDispatcher.sendMessage(1323, 0, 0, null);
        AppStart.idle(2);
        WebWindowHost.mMultiWindowMgr.onTopButtonClick(); // the style toggle: cards to list
        AppStart.idle(2);
        View panel = ReflectionHelpers.getField(WebWindowHost.mMultiWindowMgr, "windowView");
        assertNotNull(AppStart.find(panel, AppStart.withText("1. " + ThemeResources.getString(1810))));
        WebWindowHost.mMultiWindowMgr.onTopButtonClick(); // back to cards for the other test
    }
}
