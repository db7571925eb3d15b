package com.MelvaLor.desktopwidget.floatview;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.uc.browser.NativeHost;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** With the floating icon switched on, a network change starts its service, which shows the icon. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class DesktopFloatServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void networkChangeWithTheIconOnShowsItOverTheHomeScreen() throws Exception {
        File flags = new File(app.getApplicationInfo().dataDir, "ucflags");
        flags.mkdirs();
        // The flag DesktopFloatController sets when the user turns the icon on.
        assertTrue(new File(flags, "DF8618EE8012D978B2065C7A9B940CE1").createNewFile());
        // The receiver looks at the flags at most once in 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = null;
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (DesktopFloatService.class.getName().equals(next.getComponent().getClassName())) {
                start = next;
            }
        }
        assertNotNull("the receiver starts the float service", start);

        ServiceController<DesktopFloatService> service =
                Robolectric.buildService(DesktopFloatService.class, start).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        try {
            boolean shown = false;
            ShadowWindowManagerImpl screen = Shadow.extract(app.getSystemService(WindowManager.class));
            for (View view : screen.getViews()) {
                shown |= view instanceof FloatView;
            }
            assertTrue("the float icon is on the screen", shown);
        } finally {
            service.destroy();
        }
    }
}
