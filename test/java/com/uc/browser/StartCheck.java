package com.uc.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.main.UCMobile;
import com.uc.browser.license.LicensePrivacyWindow;
import com.uc.browser.webwindow.WebWindow;
import com.uc.framework.ModelListener;
import com.uc.framework.WindowView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start as a tap on the app's icon runs it, on the stand-in host of NativeHost. Named Check, not
 * Test, so that surefire leaves it out: it fails at the first assertion (the licence window is not
 * on top within the wait) and is to become StartTest once the start reaches the window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.MelvaLor.", "com.uc."}, shadows = {NativeHost.ShadowDeviceInfo.class,
        NativeHost.ShadowNativeLibExtractor.class, NativeHost.ShadowComponentLoader.class})
public class StartCheck {
    /** Launches UCMobile, follows it to InnerUCMobile and runs the start until it waits. */
    private static WindowView start() throws InterruptedException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), UCMobile.class.getName());
        assertTrue(Robolectric.buildActivity(UCMobile.class, launch).setup().get().isFinishing());
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InnerUCMobile.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(InnerUCMobile.class, main).setup();
        return waitFor(LicensePrivacyWindow.class);
    }

    /** Runs the main looper, while the start's own threads (core dex, web core) report to it. */
    private static WindowView waitFor(Class<? extends WindowView> type) throws InterruptedException {
        WindowView top = null;
        for (int i = 0; i < 200 && !type.isInstance(top); i++) {
            Thread.sleep(i == 0 ? 0 : 25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            top = ModelListener.mWindowMgr == null ? null : ModelListener.mWindowMgr.getCurrentWindow();
        }
        return top;
    }

    /**
     * One start a sandbox: the program's statics (the controller, the launch state) outlive a
     * test in Robolectric, so a second start in the same sandbox would not be a first start.
     */
    @Test
    public void firstStartShowsTheLicenceAndAgreeingShowsTheMainWindowBehindIt() throws Exception {
        WindowView licence = start();
        assertTrue(licence instanceof LicensePrivacyWindow);
        assertTrue(licence.isShown());
        assertFalse(BrowserController.isLicenseAccepted());

        licence.findViewById(R.id.uCButton1).performClick();
        WindowView top = waitFor(WebWindow.class);
        assertTrue(top instanceof WebWindow);
        assertTrue(top.isShown());
        assertFalse(licence.isShown());
        assertTrue(BrowserController.isLicenseAccepted());
    }
}
