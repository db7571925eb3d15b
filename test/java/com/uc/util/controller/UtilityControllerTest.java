package com.uc.util.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.RangeEntry;
import com.uc.framework.ResourceRegistry;
import com.uc.util.hosts.NameValueHolder;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Key 42 hands the files and links it is sent to the apps that view them; the dispatcher creates
 * it from the message range the start registers for it (InitAllControllersTask).
 */
@RunWith(RobolectricTestRunner.class)
public class UtilityControllerTest {

    @Before
    public void setUp() {
        ModelListener.mContext = RuntimeEnvironment.getApplication();
        ResourceRegistry registry = new ResourceRegistry();
        registry.register(RangeEntry.create(42, new int[] {1293, 1409, 1410, 1789, 1833}));
        ModelListener.mDispatcher.registry = registry;
    }

    @After
    public void tearDown() {
        ModelListener.mContext = null;
        ModelListener.mDispatcher.registry = null;
    }

    private Intent send(int what, Object obj) {
        MessageDispatcher.sendMessage(what, 0, 0, obj);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void fileUrlOpensTheFileWithTheTypeOfItsName() {
        Intent view = send(1293, "file:///sdcard/UCDownloads/update.apk");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(new java.io.File("/sdcard/UCDownloads/update.apk")), view.getData());
        assertEquals("application/vnd.android.package-archive", view.getType());
    }

    @Test
    public void mediaWithAKnownTypeOpensItsUrlWithThatType() {
        HashMap values = new HashMap();
        values.put("url", "http://127.0.0.1/clip");
        Intent view = send(1293, new NameValueHolder("video/mp4", values));
        assertEquals(Uri.parse("http://127.0.0.1/clip"), view.getData());
        assertEquals("video/mp4", view.getType());
    }

    @Test
    public void viewWithLetsTheUserPickTheApp() {
        Intent chooser = send(1789, "/sdcard/pictures/a.png");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", view.getType());
        assertEquals(Uri.fromFile(new java.io.File("/sdcard/pictures/a.png")), view.getData());
    }
}
