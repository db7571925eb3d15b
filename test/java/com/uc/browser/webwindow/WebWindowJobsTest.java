package com.uc.browser.webwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The browser window's tabs (job 5), from the program's start behind the licence. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.MelvaLor.", "com.uc."}, shadows = {NativeHost.ShadowDeviceInfo.class,
        NativeHost.ShadowNativeLibExtractor.class, NativeHost.ShadowComponentLoader.class, NativeHost.ShadowDexLoader.class,
        NativeHost.ShadowModelAgent.class})
public class WebWindowJobsTest {
    private WebWindow current;
    private int windows;

    /** The browser starts once a JVM: each test begins on the window then on top, and counts from there. */
    @Before
    public void startBehindTheLicence() {
        current = (WebWindow) AppStart.startBehindLicence();
        windows = windows();
    }

    private static void send(int what, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        MessageDispatcher.send(msg);
        AppStart.idle(1);
    }

    private static int windows() {
        return ModelListener.mWindowMgr.getWindowCount();
    }

    /** Job 5: new window (1035) opens a tab on the home page in front; a close (1261) naming another window closes nothing. */
    @Test
    public void newWindowOpensATabInFront() {
        send(1035, null);
        WebWindow second = WebWindowHost.getCurrentWebWindow();
        assertNotSame(current, second);
        assertEquals(windows + 1, windows());
        assertTrue(second.isHomePageShowing());

        send(1261, current);
        assertEquals(windows + 1, windows());
        assertSame(second, WebWindowHost.getCurrentWebWindow());
    }
}
