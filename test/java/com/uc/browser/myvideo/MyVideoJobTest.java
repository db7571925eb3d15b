package com.uc.browser.myvideo;

import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;

import com.uc.browser.AppStart;
import com.uc.browser.BrowserController;
import com.uc.browser.NativeHost;
import com.uc.framework.ModelListener;
import com.uc.framework.WindowStackManager;
import com.uc.framework.WindowView;
import com.uc.widget.panel.menupanel.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 37, My Videos: the main menu's item 10042 sends 1699 (key 77, MyVideoWindow), which shows the
 * My Videos home; its local entry sends 1713 (key 82, LocalVideoWindow) and its download entry 1711
 * (key 79, MyVideoController), each showing its list. Key 77's controller, which WindowFactory names
 * MyVideoFolderWindow in the first commit, is MyVideoWindow, the one that handles 1699.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.MelvaLor.", "com.uc."}, shadows = {NativeHost.ShadowDeviceInfo.class,
        NativeHost.ShadowNativeLibExtractor.class, NativeHost.ShadowComponentLoader.class, NativeHost.ShadowDexLoader.class,
        NativeHost.ShadowModelAgent.class})
public class MyVideoJobTest {

    @Test
    public void menuOpensMyVideosAndItsLocalAndDownloadLists() {
        AppStart.startBehindLicence();
        WindowStackManager windows = ModelListener.mWindowMgr;
        while (windows.getCurrentWindow() != windows.getRootWindow()) {
            windows.popWindow(false);
            AppStart.idle(1);
        }

        BrowserController.getInstance().shellWindow.onMenuItemClick(
                new MenuItem(RuntimeEnvironment.getApplication(), 10042, (Drawable) null, "My Videos"));
        AppStart.idle(2);
        WindowView home = windows.getCurrentWindow();
        assertTrue("on top: " + home, home instanceof MyVideoHomeWindow);

        ((MyVideoHomeWindow) home).getLocalIcon().performClick();
        AppStart.idle(2);
        assertTrue("on top: " + windows.getCurrentWindow(), windows.getCurrentWindow() instanceof LocalVideoContentView);

        windows.popWindow(false);
        AppStart.idle(1);
        ((MyVideoHomeWindow) home).getDownloadIcon().performClick();
        AppStart.idle(2);
        assertTrue("on top: " + windows.getCurrentWindow(), windows.getCurrentWindow() instanceof MyVideoListWindow);
    }
}
