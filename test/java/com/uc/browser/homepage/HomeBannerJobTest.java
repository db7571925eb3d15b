package com.uc.browser.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.MelvaLor.service.ServiceManager;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.framework.PageOpenRequest;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.uidl.gen.homepagebanner.HomePageBannerData;
import com.uc.uidl.gen.homepagebanner.HomePageBannerInterface;
import com.uc.uidl.gen.homepagebanner.HomePageBannerInterfaceAdaptor;
import com.uc.util.assistant.TaskScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.util.ReflectionHelpers;

/**
 * Home banners and ads: the home page asks for its banner (1622, key 75); a banner the banner
 * service hands over shows there, and opens its page on a tap, until its time is up (1696). The ad
 * banner of key 3 (1378) stays hidden while no ads are stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class HomeBannerJobTest {
    @Test
    public void aBannerHandedOverShowsOnTheHomePageUntilItsTimeIsUp() throws Exception {
        AppStart.startBehindLicence();
        PageOpenRequest home = new PageOpenRequest();
        home.url = "ext:lp:home";
        MessageDispatcher.sendMessage(1153, 0, 0, home);
        AppStart.idle(2);
        HomePageBannerView banner = (HomePageBannerView) ModelListener.mDispatcher.sendSyncEmpty(1622);
        assertTrue(banner.isAttachedToWindow());
        assertEquals(View.GONE, banner.getVisibility());

        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "banner.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(300, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        HomePageBannerData data = new HomePageBannerData();
        data.id = "b1";
        data.url = "http://banner.test/";
        data.imagePath = image.getPath();
        data.endTime = ShadowSystem.currentTimeMillis() / 1000 + 5;
        Map<Integer, Object> services = ReflectionHelpers.getField(ServiceManager.getInstance(), "mServices");
        ((HomePageBannerInterfaceAdaptor) services.get(1114112)).onBannerChanged(data, 1);
        // The picture is read on the task scheduler's background thread, which hands it back to the main one.
        shadowOf(TaskScheduler.getBackgroundLooper()).idle();
        AppStart.idle(2);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // A tap on the banner's middle, clear of its close button, asks for the banner's page (1153).
        float x = banner.getWidth() / 2f, y = banner.getHeight() / 2f;
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        Message request = null;
        for (Message queued = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); queued != null;
                queued = ReflectionHelpers.getField(queued, "next")) {
            request = queued.what == 1153 ? queued : request;
        }
        assertNotNull("the tap asked for no page", request);
        assertEquals(data.url, ((PageOpenRequest) request.obj).url);
        request.getTarget().removeMessages(1153);

        // When its time is up (1696) the banner is closed: the service's banner is let go.
        AppStart.idle(6);
        assertFalse(HomePageBannerInterface.hasBanner());

        AdBannerView ads = (AdBannerView) ModelListener.mDispatcher.sendSyncEmpty(1378);
        assertEquals(View.INVISIBLE, ads.getVisibility());
    }
}
