package com.uc.browser.googleanalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
// The package of the app's own Application is not in the build yet.
@Config(application = GoogleAnalyticsNotifyReceiverTest.App.class)
public class GoogleAnalyticsNotifyReceiverTest {
    public static class App extends android.app.Application {
    }

    private static Intent referrer(String value) {
        return new Intent("com.android.google.referrer.receive").putExtra("referrer", value);
    }

    @Test
    public void keepsTheFirstReferrersChannelForTheSettings() {
        Context context = RuntimeEnvironment.getApplication();
        GoogleAnalyticsNotifyReceiver receiver = new GoogleAnalyticsNotifyReceiver();
        receiver.onReceive(context, referrer("utm_source%3Dstore%26ch%3Dgp01%26subpub%3Dx7"));
        receiver.onReceive(context, referrer("ch=other&subpub=y"));

        SharedPreferences prefs = context.getSharedPreferences("referrer", 0);
        assertTrue(prefs.getBoolean("issaved", false));
        assertEquals("gp01", prefs.getString("ch", null));
        assertEquals("x7", prefs.getString("subpub", null));
    }

    @Test
    public void anEmptyReferrerSavesNothing() {
        Context context = RuntimeEnvironment.getApplication();
        new GoogleAnalyticsNotifyReceiver().onReceive(context, referrer(""));
        assertFalse(context.getSharedPreferences("referrer", 0).getBoolean("issaved", false));
    }
}
