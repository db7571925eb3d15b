package com.uc.browser.notification;

import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;

import com.uc.browser.AppStart;
import com.uc.browser.BrowserController;
import com.uc.browser.NativeHost;
import com.uc.framework.ModelListener;
import com.uc.framework.PopupPanel;
import com.uc.widget.panel.menupanel.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 35: the menu's notifications item (10049, msg 1841) shows the notification panel (201). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class NotificationPanelJobTest {
    @Test
    public void menuItemShowsTheNotificationPanel() {
        AppStart.startBehindLicence();
        BrowserController.getInstance().shellWindow.onMenuItemClick(
                new MenuItem(RuntimeEnvironment.getApplication(), 10049, (Drawable) null, "Notifications"));
        AppStart.idle(2);
        PopupPanel panel = ModelListener.mPanelManager.getPanel(201);
        assertTrue(panel instanceof WindowManagerMenu);
        assertTrue(panel.shown);
    }
}
