package com.uc.browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.main.UCMobile;
import com.uc.framework.ModelListener;
import com.uc.framework.WindowView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start for tests, as a tap on the app's icon runs it, on the stand-in host of
 * {@link NativeHost}. A test class that uses it carries:
 * <pre>
 * &#64;RunWith(RobolectricTestRunner.class)
 * &#64;Config(instrumentedPackages = {"com.MelvaLor.", "com.uc."}, shadows = {NativeHost.ShadowDeviceInfo.class,
 *         NativeHost.ShadowNativeLibExtractor.class, NativeHost.ShadowComponentLoader.class})
 * </pre>
 */
public final class AppStart {
    private AppStart() {
    }

    /** Launches UCMobile, follows it to InnerUCMobile, runs the start until it waits, and returns the window on top. */
    public static WindowView start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), UCMobile.class.getName());
        Robolectric.buildActivity(UCMobile.class, launch).setup();
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InnerUCMobile.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(InnerUCMobile.class, main).setup();
        idle(15);
        return ModelListener.mWindowMgr.getCurrentWindow();
    }

    /** The start, then a tap on the licence window's agree button; returns the window on top behind it. */
    public static WindowView startBehindLicence() {
        start().findViewById(R.id.uCButton1).performClick();
        idle(15);
        return ModelListener.mWindowMgr.getCurrentWindow();
    }

    /** Runs the main looper's tasks due in the next seconds. */
    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
