package com.uc.browser.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.MelvaLor.push.UcwebIntentService;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.webwindow.WebWindow;
import com.uc.framework.ModelListener;
import com.uc.framework.PopupPanel;
import com.uc.util.assistant.TaskScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A pushed notice is listed in the notification panel (201), which a tap on the main menu's
 * notifications item (10049, msg 1841, its second page) shows right above the toolbar; a tap on
 * the notice's row opens its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class NotificationPanelJobTest {
    @Test
    public void menuItemShowsThePushedNoticeWhoseRowOpensItsPage() {
        AppStart.startBehindLicence();
        // The push limits load in the start's 10 s stage, on the background thread (see UcwebPushReceiverTest).
        AppStart.idle(10);
        shadowOf(TaskScheduler.getBackgroundLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent("org.agoo.android.intent.action.RECEIVE").setPackage(app.getPackageName())
                .putExtra("body", "{\"msgId\":\"m1\",\"cmd\":\"ntf\",\"title\":\"Sale\",\"text\":\"Today only\","
                        + "\"url\":\"http://shop.example/\",\"openWith\":\"1\"}"));
        AppStart.idle(1);
        Robolectric.buildService(UcwebIntentService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        AppStart.idle(1);

        AppStart.tap(AppStart.menuItem(10049));
        PopupPanel panel = ModelListener.mPanelManager.getPanel(201);
        assertTrue(panel instanceof WindowManagerMenu);
        assertTrue(panel.shown);
        assertTrue(AppStart.sitsOverTheToolbar(panel));
        assertNotNull(panel.getChildAt(0).getBackground());

        AppStart.tap(AppStart.find(panel, AppStart.withText("Sale\nToday only")));
        assertEquals("http://shop.example/", ((WebWindow) AppStart.top()).getUrl());
    }
}
