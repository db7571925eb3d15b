package com.uc.browser.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.model.SettingModel;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.framework.ModelListener;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * App updates: the native core's notice of an installed app's update (source 24, action
 * 10002: title, text, address) reaches the download controller the start makes (key 47), which
 * posts it in the status bar through NotificationHelper only while the user lets app messages
 * show there (UIShowAppMsgInSysBar, off on a fresh install).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class AppUpdateNoticeTest {

    @Test
    public void anUpdateNoticeShowsOnlyWhileAppMessagesMayShowInTheStatusBar() {
        AppStart.startBehindLicence();
        NotificationManager manager = ModelListener.mContext.getSystemService(NotificationManager.class);
        Vector<String> notice = new Vector<>(Arrays.asList("Notes 2.1", "An update is ready", "http://apps.example/notes"));

        ModelAgent.getInstance().onNotify(24, 10002, notice);
        AppStart.idle(2);
        assertNull(shadowOf(manager).getNotification(R.drawable.appnotification_icon));

        SettingModel.setValueByKey("UIShowAppMsgInSysBar", "1");
        ModelAgent.getInstance().onNotify(24, 10002, notice);
        // The notice is posted on the model's own thread.
        AppStart.waitFor(() -> shadowOf(manager).getNotification(R.drawable.appnotification_icon) != null);
        Notification shown = shadowOf(manager).getNotification(R.drawable.appnotification_icon);
        assertEquals("Notes 2.1", String.valueOf(shown.tickerText));
    }
}
