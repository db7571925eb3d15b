package com.uc.browser.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.MelvaLor.internet.org.R;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.launcher.widget2.LauncherWidgetView;
import com.uc.browser.webwindow.WebWindow;
import com.uc.framework.BaseSubtitleView;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.UrlLoadParams;
import com.uc.widget.toolbar.ToolbarItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Home page and speed dial: the home page opens with its launcher, a site is put on it through the
 * add window of NaviWindow (1237, key 26) and its done button, and a tap on the site's cell asks
 * for the site's page (1153).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class HomePageJobTest {
    @Test
    public void aSiteAddedToTheHomePageOpensOnATap() {
        AppStart.startBehindLicence();
        BaseSubtitleView home = new BaseSubtitleView();
        home.url = "ext:lp:home";
        MessageDispatcher.sendMessage(1153, 0, 0, home);
        AppStart.idle(2);

        Bundle add = new Bundle();
        add.putInt("Mode", 1240);
        MessageDispatcher.sendMessage(1237, 0, 0, add);
        AppStart.idle(2);
        assertTrue(AppStart.top() instanceof BookmarkEditWindow);
        ((EditText) AppStart.top().findViewById(R.id.titleEditText)).setText("Dial");
        ((EditText) AppStart.top().findViewById(R.id.urlEditText)).setText("http://dial.test/");
        View done = AppStart.find(AppStart.top(), view -> view instanceof ToolbarItem && ((ToolbarItem) view).itemId == 1233414);
        assertNotNull(done);

        done.performClick();
        AppStart.idle(2);

        WebWindow window = (WebWindow) AppStart.top();
        View cell = AppStart.find(window, LauncherWidgetView.class::isInstance);
        assertNotNull("no speed-dial cell on the home page", cell);
        cell.performClick();
        // The load request the tap queues for the window host (1153); loading it is the page-load job's.
        UrlLoadParams request = null;
        for (Message queued = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); queued != null;
                queued = ReflectionHelpers.getField(queued, "next")) {
            if (queued.what == 1153) {
                request = (UrlLoadParams) queued.obj;
            }
        }
        assertNotNull("the tap asked for no page", request);
        assertEquals("http://dial.test/", request.url);
    }
}
