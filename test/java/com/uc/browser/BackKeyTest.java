package com.uc.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import com.uc.browser.webwindow.MainWindowJobTest;
import com.uc.browser.webwindow.WebWindow;
import com.uc.framework.WindowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The back key through the activity's key path: it closes the window on top (the window's callback
 * leaves it), at the main window it goes back one typed page a press while the page has history,
 * and then it goes to the window host, not to the activity's finish.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class BackKeyTest {
    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppStart.idle(1);
    }

    @Test
    public void backClosesTheWindowOnTopThenStaysInTheBrowser() {
        WindowView main = AppStart.startBehindLicence();
        assertTrue(main instanceof WebWindow);
        Activity activity = BrowserController.getInstance().activity;
        for (String page : new String[] {"a", "b", "c"}) {
            MainWindowJobTest.open("http://127.0.0.1:9/" + page + ".html");
        }
        AppStart.tap(AppStart.menuItem(10011));
        assertNotSame(main, AppStart.top());

        back(activity);
        assertSame(main, AppStart.top());
        // At the main window, each Back goes back a page while the page's history has one.
        back(activity);
        assertEquals("http://127.0.0.1:9/b.html", ((WebWindow) main).getCurrentUrl());
        back(activity);
        assertEquals("http://127.0.0.1:9/a.html", ((WebWindow) main).getCurrentUrl());
        back(activity);
        assertSame(main, AppStart.top());
        assertFalse(activity.isFinishing());
    }
}
