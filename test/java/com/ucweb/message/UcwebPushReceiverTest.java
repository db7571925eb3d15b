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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.main.UCMobile;

import com.MelvaLor.push.PushStatsCache;
import com.MelvaLor.push.UcwebIntentService;
import com.uc.browser.AppStart;
import com.uc.browser.BrowserController;
import com.uc.browser.InnerUCMobile;
import com.uc.browser.NativeHost;
import com.uc.browser.webwindow.WebWindow;
import com.uc.util.assistant.TaskScheduler;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Push notifications: the push SDK's message broadcast ends as a notification that opens the browser. The push
 * limits load in the start's 10 s stage (1494: PushRegistrationTask, PushSwitchTask on queue 0); before it a fresh install's
 * fatigue limit is 0 and every message is dropped. A swipe on the notification is recorded as its dismissal; a tap
 * opens the pushed page in the running browser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class UcwebPushReceiverTest {

    @Test
    public void pushedMessageShowsANotification() throws Exception {
        AppStart.startBehindLicence();
        AppStart.idle(10);
        // PushSwitchTask loads the limits on the task scheduler's background thread.
        shadowOf(TaskScheduler.getBackgroundLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("org.agoo.android.intent.action.RECEIVE").setPackage(app.getPackageName())
                .putExtra("body", "{\"msgId\":\"m1\",\"cmd\":\"ntf\",\"title\":\"Sale\",\"text\":\"Today only\","
                        + "\"url\":\"http://shop.example/\",\"openWith\":\"1\","
                        + "\"notification\":{\"fg\":\"1\",\"bg\":\"1\",\"unactive\":\"1\"}}");
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(push);
        AppStart.idle(1);

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(UcwebIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(UcwebIntentService.class, started).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        AppStart.waitFor(() -> pushed(manager) != null);
        Notification shown = pushed(manager);
        assertNotNull(shown);
        View content = shown.contentView.apply(app, new FrameLayout(app));
        assertEquals("Sale", ((TextView) content.findViewById(R.id.title)).getText().toString());
        assertEquals("Today only", ((TextView) content.findViewById(R.id.text)).getText().toString());
        // A tap opens the browser on the message's page.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("UCM_OPEN_PUSH_NOTIFICATION", tap.getStringExtra("tp"));

        // A swipe sends com.MelvaLor.pm.DELETE to SysReceiver, which writes the message's dismissal (type 2, ig=0).
        shown.deleteIntent.send();
        AppStart.idle(2);
        shadowOf(TaskScheduler.getWorkerLooper()).idle(); // the log is written on the worker thread
        String[] logs = new File(PushStatsCache.getStatsDir()).list((dir, name) -> name.endsWith("_m1_2.log"));
        assertEquals(1, logs.length);
        assertTrue(new String(Files.readAllBytes(new File(PushStatsCache.getStatsDir(), logs[0]).toPath())).contains("ig=0"));

        // The tap goes to UCMobile, which hands it to the running InnerUCMobile (singleTask: onNewIntent), and the page opens.
        shadowOf(app).clearNextStartedActivities();
        shown.contentIntent.send();
        tap = shadowOf(app).getNextStartedActivity();
        assertEquals(UCMobile.class.getName(), app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        Robolectric.buildActivity(UCMobile.class, tap).setup();
        Intent handedOn = shadowOf(app).getNextStartedActivity();
        assertEquals(InnerUCMobile.class.getName(), handedOn.getComponent().getClassName());
        ReflectionHelpers.callInstanceMethod(BrowserController.getInstance().activity, "onNewIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, handedOn));
        AppStart.idle(3);
        assertEquals("http://shop.example/", ((WebWindow) AppStart.top()).getUrl());
    }

    /** The notification whose tap opens the pushed page, once it shows. */
    private static Notification pushed(NotificationManager manager) {
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (n.contentIntent != null
                    && "http://shop.example/".equals(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("openurl"))) {
                return n;
            }
        }
        return null;
    }
}
