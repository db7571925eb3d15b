package com.uc.browser.notification;

import static org.junit.Assert.assertTrue;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.framework.ModelListener;
import com.uc.framework.PopupPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 35: a tap on the main menu's notifications item (10049, msg 1841, its second page) shows the notification panel (201). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class NotificationPanelJobTest {
    @Test
    public void menuItemShowsTheNotificationPanel() {
        AppStart.startBehindLicence();
        AppStart.tap(AppStart.menuItem(10049));
        PopupPanel panel = ModelListener.mPanelManager.getPanel(201);
        assertTrue(panel instanceof WindowManagerMenu);
        assertTrue(panel.shown);
    }
}
