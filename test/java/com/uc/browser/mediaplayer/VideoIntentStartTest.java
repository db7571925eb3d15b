package com.uc.browser.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.VideoView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.main.UCMobile;
import com.uc.browser.AppStart;
import com.uc.browser.InnerUCMobile;
import com.uc.browser.NativeHost;
import com.uc.browser.license.LicensePrivacyWindow;
import com.uc.framework.WindowView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The media player from a cold start: a VIEW intent with a video type and a file:// URI, given to the
 * launcher activity while the browser is not running, goes through LaunchState to
 * ExternalIntentHandler (request type 12) and, once the licence is agreed, opens the player on it.
 * WebWindowHost parks the request (1113) until the main window is placed (1028) and then carries it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class VideoIntentStartTest {

    @Test
    public void viewVideoIntentStartsTheBrowserOnThePlayer() throws Exception {
        MediaPlayerJobTest.network(ConnectivityManager.TYPE_WIFI);
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "start.mp4");
        FileOutputStream out = new FileOutputStream(video);
        out.write(new byte[256]);
        out.close();
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(video), "video/mp4")
                .setClassName(RuntimeEnvironment.getApplication(), UCMobile.class.getName());

        Robolectric.buildActivity(UCMobile.class, view).setup();
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InnerUCMobile.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(InnerUCMobile.class, main).setup();
        AppStart.waitFor(LicensePrivacyWindow.class).findViewById(R.id.uCButton1).performClick();

        WindowView top = AppStart.waitFor(PlayerWindow.class);
        assertTrue("on top: " + top, top instanceof PlayerWindow);
        VideoView player = (VideoView) AppStart.find(top, VideoView.class::isInstance);
        assertEquals(video.getPath(), Uri.parse(String.valueOf((Object) ReflectionHelpers.getField(player, "mUri"))).getPath());
    }
}
