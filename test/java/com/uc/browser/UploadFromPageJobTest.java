package com.uc.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.uc.browser.webwindow.NetdiskFileChooser;
import com.uc.browser.webwindow.WebWindow;
import com.uc.browser.webwindow.WebWindowHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * A page's file input asks for a picture; the browser opens the system's picker, and the
 * picture picked there reaches the page through InnerUCMobile's activity result (request 2, msg 1075).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class UploadFromPageJobTest {
    @Test
    public void aPictureOpenedInThePickerReachesThePageAndACancelAnswersNull() {
        assertTrue(AppStart.startBehindLicence() instanceof WebWindow);
        Object[] answer = {"none"};
        // As the window's chrome client passes the engine's request on (UCWebChromeClientAdapter,
        // WebWindowClient.openFileChooser): accept type 2 opens the gallery.
        WebWindowHost.showFileChooser(new NetdiskFileChooser(value -> answer[0] = value, null), 2, false);
        AppStart.idle(1);

        Activity activity = BrowserController.getInstance().activity;
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, pick.requestCode);
        assertTrue(pick.intent.getType().startsWith("image/"));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("file:///sdcard/DCIM/a.jpg")));
        AppStart.idle(1);
        assertEquals(Uri.parse("/sdcard/DCIM/a.jpg"), answer[0]);

        // A back out of the picker still answers the page (with null): its file input is not left waiting.
        WebWindowHost.showFileChooser(new NetdiskFileChooser(value -> answer[0] = value, null), 2, false);
        AppStart.idle(1);
        pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        AppStart.idle(1);
        assertEquals(null, answer[0]);
    }
}
