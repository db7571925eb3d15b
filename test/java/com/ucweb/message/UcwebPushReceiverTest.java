package com.ucweb.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.MelvaLor.push.UcwebIntentService;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 33, push notifications: the push SDK's message broadcast ends as a notification that opens the browser. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.MelvaLor.", "com.uc."}, shadows = {NativeHost.ShadowDeviceInfo.class,
        NativeHost.ShadowNativeLibExtractor.class, NativeHost.ShadowComponentLoader.class})
public class UcwebPushReceiverTest {

    @Test
    public void pushedMessageShowsANotification() throws Exception {
        AppStart.startBehindLicence();
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("org.agoo.android.intent.action.RECEIVE").setPackage(app.getPackageName())
                .putExtra("body", "{\"msgId\":\"m1\",\"cmd\":\"ntf\",\"title\":\"Sale\",\"text\":\"Today only\","
                        + "\"url\":\"http://shop.example/\",\"openWith\":\"1\","
                        + "\"notification\":{\"fg\":\"1\",\"bg\":\"1\",\"unactive\":\"1\"}}");
        app.sendBroadcast(push);
        AppStart.idle(1);

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(UcwebIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(UcwebIntentService.class, started).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        for (int i = 0; i < 100 && shown.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shown = shadowOf(manager).getAllNotifications();
        }
        assertEquals(1, shown.size());
        assertEquals("Sale", shadowOf(shown.get(0)).getContentTitle());
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals("UCM_OPEN_PUSH_NOTIFICATION", tap.getStringExtra("tp"));
        assertEquals("http://shop.example/", tap.getStringExtra("openurl"));
    }
}
