package com.uc.browser.externalurl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Message;
import android.view.View;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.webwindow.WebWindow;
import com.uc.browser.webwindow.WebWindowHost;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.UrlLoadRequest;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.device.DeviceInfo2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Special URL schemes: what the shell starts for an address it doesn't load itself. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class ExtUrlHandlerTest {

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The handler as the address bar and page links call it, with the activity as the device context. */
    private static Intent handle(String url) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceInfo2.setContext(activity);
        assertTrue(new ExtUrlHandler(null).handleUrl(null, url, activity, 0));
        return started();
    }

    /** A market: address typed in the address bar opens the app's page in the store app. */
    @Test
    public void typedMarketAddressOpensTheStorePage() {
        AppStart.startBehindLicence();
        while (started() != null) {
            // the start's own activities are not looked at here
        }
        UrlLoadRequest request = new UrlLoadRequest();
        request.url = "market://details?id=com.example.app";
        request.source = 11;
        Message msg = Message.obtain();
        msg.what = 1153;
        msg.obj = request;
        MessageDispatcher.send(msg);
        AppStart.idle(1);

        Intent store = started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.app", store.getDataString());
        assertNull(store.getComponent());
    }

    /** mailto: gives the mail app every receiver (',' or ';' apart), the subject and the body, decoded. */
    @Test
    public void mailtoFillsReceiversSubjectAndBody() {
        Intent mail = handle("mailto:ann@mail.test,bob@mail.test?subject=Hello&body=See%20you");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[] {"ann@mail.test", "bob@mail.test"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("See you", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** sms: has the number first and the body after '?'; ext:sms/ has the body first and the number after '|'. */
    @Test
    public void smsFormsSplitNumberAndBody() {
        Intent sms = handle("sms:123-456?body=Hi");
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:123456", sms.getDataString());
        assertEquals("Hi", sms.getStringExtra("sms_body"));

        Intent ext = handle("ext:sms/Call%20me|789");
        assertEquals("smsto:789", ext.getDataString());
        assertEquals("Call me", ext.getStringExtra("sms_body"));
    }

    /** With the Play store installed, a market: address (in either form) goes to the store's own page. */
    @Test
    public void marketAddressGoesToThePlayStoreWhenInstalled() {
        PackageInfo play = new PackageInfo();
        play.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(play);
        Intent store = handle("market://market.android.com/details?id=com.example.app");
        assertEquals("market://details?id=com.example.app", store.getDataString());
        assertEquals("com.android.vending", store.getComponent().getPackageName());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** A tel: link asks first, under the dialog's own title row (272), and its Call button dials the number. */
    @Test
    public void telLinkAsksUnderItsTitleAndCallDials() {
        assertNull(handle("tel:0123-4567890"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppStart.find(dialog, AppStart.withText(ThemeResources.getString(272))).isShown());
        AppStart.find(dialog, AppStart.withText(ThemeResources.getString(1624))).performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01234567890", dial.getDataString());

        // A number of five parts is dialled whole: its last part is kept.
        assertNull(handle("tel:00-44-20-7946-0958"));
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppStart.find(dialog, AppStart.withText(ThemeResources.getString(1624))).performClick();
        assertEquals("tel:00442079460958", started().getDataString());
    }

    /** ext:check_network (the error page's link) on the home page, whose window has no url: nothing to check, no fault. */
    @Test
    public void checkNetworkOnTheHomePageChecksNothing() {
        AppStart.startBehindLicence();
        WebWindow home = WebWindowHost.getCurrentWebWindow();
        assertTrue(home.isHomePageShowing());
        WebWindowHost.handleExtUrl(home, "ext:check_network");
        AppStart.idle(1);
        assertSame(home, AppStart.top());
    }
}
