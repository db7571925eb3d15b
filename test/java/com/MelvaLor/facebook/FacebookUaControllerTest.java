package com.MelvaLor.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.MelvaLor.main.UCMobile;
import com.uc.browser.AppStart;
import com.uc.browser.BrowserController;
import com.uc.browser.NativeHost;
import com.uc.browser.webwindow.WebWindow;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.WindowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Facebook UA and notifications: 1831 (the facebookua add-on) opens the settings window of key 107; a Facebook
 * message pushed to the signed-in user ends as a notification whose tap opens its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class FacebookUaControllerTest {

    @Test
    public void facebookSettingsOpenAndAreReusedOnTheNextOpen() {
        AppStart.startBehindLicence();
        MessageDispatcher.sendEmptyMessageDelayed(1831, 0);
        AppStart.idle(2);
        WindowView first = ModelListener.mWindowMgr.getCurrentWindow();
        assertTrue(String.valueOf(first), first instanceof FacebookSettingsWindow);

        ModelListener.mWindowMgr.popWindow(false);
        AppStart.idle(1);
        MessageDispatcher.sendEmptyMessageDelayed(1831, 0);
        AppStart.idle(2);
        assertSame(first, ModelListener.mWindowMgr.getCurrentWindow());
    }

    @Test
    public void pushedFacebookMessageShowsANotificationThatOpensItsPage() throws Exception {
        AppStart.startBehindLicence();
        // The start (NOTIFY_ID_8) made the controller of key 107, which turned notifications on; the signed-in
        // user's id is what the controller reads from the m.facebook.com cookie.
        FacebookPushManager.getInstance().setUserId("42");
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("notification", "{\"target_uid\":\"42\",\"type\":\"comment\","
                        + "\"message\":\"Ann commented\",\"href\":\"https://www.facebook.com/story.php?id=7\",\"PushNotifID\":\"n1\"}");
        shadowOf(app).clearStartedServices();
        // The device's push services send it (they hold the receiver's SEND permission, which Robolectric leaves out).
        app.sendBroadcast(push);
        AppStart.idle(1);
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(GCMIntentService.class, started).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        AppStart.waitFor(() -> shadowOf(manager).getNotification(1192227) != null);
        Notification shown = shadowOf(manager).getNotification(1192227);
        assertNotNull(shown);
        assertEquals("Ann commented", String.valueOf(shown.tickerText));

        // The tap goes to UCMobile, which hands it to the running InnerUCMobile, and the message's page opens.
        shadowOf(app).clearNextStartedActivities();
        shown.contentIntent.send();
        Robolectric.buildActivity(UCMobile.class, shadowOf(app).getNextStartedActivity()).setup();
        Intent handedOn = shadowOf(app).getNextStartedActivity();
        ReflectionHelpers.callInstanceMethod(BrowserController.getInstance().activity, "onNewIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, handedOn));
        AppStart.idle(3);
        assertEquals("https://m.facebook.com/story.php?id=7", ((WebWindow) AppStart.top()).getUrl());
    }
}
