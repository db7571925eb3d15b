package com.uc.browser.addon.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.webwindow.WebWindowJobsTest;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyListener;
import com.uc.framework.UrlLoadParams;
import com.uc.widget.dialog.AbstractDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The auto-refresh timer, reached as the code gives it without the built-in add-on: the
 * toolbox's Auto refresh cell (a long press on the toolbar's Menu button, Toolbox; its title id 1425,
 * the message the add-on's ToolHandler sends) on a loaded page opens the timer's interval dialog,
 * whose OK starts reloading the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class RefreshTimerJobTest {

    private static final UrlLoadParams request = new UrlLoadParams();

    /** The timer's interval dialog, opened from the toolbox on a loaded page. */
    private static Dialog openTimer() {
        AppStart.startBehindLicence();
        AppStart.idle(12);
        request.url = "http://127.0.0.1:9/timer.html";
        MessageDispatcher.sendMessage(1153, 0, 0, request);
        AppStart.idle(3);

        WebWindowJobsTest.toolbox("Auto refresh");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void toolboxRefreshTimerReloadsThePageAtTheTypedInterval() {
        Dialog dialog = openTimer();
        TextView seconds = (TextView) dialog.findViewById(R.id.et_plugs_refresh_setting_seconds);
        assertEquals("25", seconds.getText().toString());

        // 3 seconds is out of range: the dialog stays, the field cleared for another entry.
        seconds.setText("3");
        dialog.findViewById(AbstractDialog.closeButtonId).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("", seconds.getText().toString());

        // Every 30 seconds, from a tenth of a second after OK, the page loads again.
        final List<Object> loads = new ArrayList<>();
        NotifyListener finished = event -> loads.add(((Map) event.data).get("url"));
        NotificationCenter.getInstance().register(finished, NotificationCenter.PAGE_FINISHED);
        seconds.setText("30");
        dialog.findViewById(AbstractDialog.closeButtonId).performClick();
        assertFalse(dialog.isShowing());
        AppStart.idle(1);
        assertEquals(Arrays.asList(request.url), loads);
        AppStart.idle(30);
        assertEquals(Arrays.asList(request.url, request.url), loads);
        NotificationCenter.getInstance().unregister(finished, NotificationCenter.PAGE_FINISHED);
    }

    @Test
    public void aTimerLeftRunningForTwoHoursAsksBeforeRefreshingOn() {
        Dialog dialog = openTimer();
        ((TextView) dialog.findViewById(R.id.et_plugs_refresh_setting_seconds)).setText("999");
        dialog.findViewById(AbstractDialog.closeButtonId).performClick();
        // Runs at 0.1 s and then every 999 s; the first past two hours, at 7992.1 s, asks instead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8000));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertNotNull(AppStart.find(prompt.getWindow().getDecorView(),
                AppStart.withText("Auto refresh has run for a long time. Keep refreshing?")));
        prompt.findViewById(AbstractDialog.confirmButtonId).performClick(); // stops the timer
        assertFalse(prompt.isShowing());
    }
}
