package com.ucweb.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import com.uc.browser.InnerUCMobile;
import com.uc.browser.webwindow.WebWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 33's tap: the notification's content intent (INVOKE, UCM_OPEN_PUSH_NOTIFICATION) goes to UCMobile, which hands it
 * to the running InnerUCMobile (singleTask: onNewIntent); ExternalIntentHandler makes it an IntentRequest of type 15 and
 * the browser opens the pushed URL in a window of its own. Fails where the path stops: UCMobile.java:49 only bumps a
 * counter while InnerUCMobile runs (mended on part/browser); then WebWindowHost.java:7844 keeps every 1113 request as
 * not yet started (mStarted is never set; the start sets `started`, 4595); then the new window's WebViewWrapper3
 * dies in SettingModel.setAllValuesToU3Setting (getAllKeyValueHashMap is null on this host).
 */
public class PushOpenCheck extends UcwebPushReceiverTest {

    @Test
    @Override
    public void pushedMessageShowsANotification() throws Exception {
        super.pushedMessageShowsANotification();
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = null;
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (n.contentIntent != null && "UCM_OPEN_PUSH_NOTIFICATION".equals(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("tp")))
                shown = n;
        }
        assertNotNull(shown);
        shadowOf(app).clearNextStartedActivities();
        shown.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(UCMobile.class.getName(), app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        Robolectric.buildActivity(UCMobile.class, tap).setup();
        Intent handedOn = shadowOf(app).getNextStartedActivity();
        assertNotNull("UCMobile hands the tap to the running InnerUCMobile", handedOn);
        assertEquals(InnerUCMobile.class.getName(), handedOn.getComponent().getClassName());
        // Android delivers it to the singleTask activity's onNewIntent.
        ReflectionHelpers.callInstanceMethod(BrowserController.getInstance().activity, "onNewIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, handedOn));
        AppStart.idle(3);
        assertTrue(String.valueOf(AppStart.top()), AppStart.top() instanceof WebWindow);
        assertEquals("http://shop.example/", ((WebWindow) AppStart.top()).getUrl());
    }
}
