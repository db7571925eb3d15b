package com.uc.browser.defaultbrowser.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.widget.TextView;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.SmartNoImageModel;
import com.MelvaLor.webkit.WebSettings;
import com.uc.browser.AppStart;
import com.uc.browser.BrowserController;
import com.uc.browser.NativeHost;
import com.uc.browser.ac.settings.AboutSettingsPanel;
import com.uc.browser.ac.settings.BrowseSettingWindow;
import com.uc.browser.ac.settings.DownloadSettingWindow;
import com.uc.browser.ac.settings.FeedbackSettingWindow;
import com.uc.browser.ac.settings.GeneralSettingWindow;
import com.uc.browser.ac.settings.GeneralSettingsPanel;
import com.uc.browser.ac.settings.GestureSettingWindow;
import com.uc.browser.ac.settings.LicenseSettingsPanel;
import com.uc.browser.ac.settings.LicenseWindow;
import com.uc.browser.ac.settings.PrivacyCheckDialog;
import com.uc.browser.ac.settings.SettingItem;
import com.uc.browser.ac.settings.SettingsHost;
import com.uc.browser.ac.settings.SettingsWindow;
import com.uc.browser.filebrowser.FileBrowserWindow;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.WindowView;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.system.StoragePathHelper;
import com.uc.util.system.SystemUtil;
import com.uc.widget.dialog.AbstractDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Settings: a tap on the main menu's item 10011 (its second page) sends 1052 to key 53, which shows the settings window; each row opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class SettingWindowTest {

    /** The start, then the settings window as a tap on the menu's item opens it (also used by the clear-data and default-browser tests). */
    static GeneralSettingWindow openSettings() {
        AppStart.backToMainWindow();
        AppStart.tap(AppStart.menuItem(10011));
        opens(GeneralSettingWindow.class);
        return (GeneralSettingWindow) AppStart.top();
    }

    private static void tap(SettingsWindow window, String key, Class<? extends WindowView> page) {
        window.findItem(key).performClick();
        opens(page);
    }

    private static void opens(Class<? extends WindowView> page) {
        AppStart.idle(2);
        assertTrue(String.valueOf(AppStart.top()), page.isInstance(AppStart.top()));
    }

    @Test
    public void eachRowOpensItsPage() {
        GeneralSettingWindow settings = openSettings();
        tap(settings, "nav_to_download", DownloadSettingWindow.class);
        // The save path's folder chooser: Back goes up a folder at a time, and at the storage list ("/") closes it.
        WindowView downloads = AppStart.top();
        tap((SettingsWindow) downloads, "SavePath", FileBrowserWindow.class);
        for (int i = StoragePathHelper.getSavePath().split("/").length - 1; i > 0; i--) {
            pressBack();
            assertTrue(AppStart.top() instanceof FileBrowserWindow);
        }
        pressBack();
        assertSame(downloads, AppStart.top());
        ModelListener.mWindowMgr.popWindow(false);
        tap(settings, "UCCustomFontSizeLayout", BrowseSettingWindow.class);
        ModelListener.mWindowMgr.popWindow(false);
        tap(settings, "nav_to_browser_setting", GeneralSettingsPanel.class);
        togglesShowTheirStoredValue((SettingsWindow) AppStart.top());
        ModelListener.mWindowMgr.popWindow(false);
        tap(settings, "KEY_ABOUT_UC", AboutSettingsPanel.class);
        ModelListener.mWindowMgr.popWindow(false);
        // The gesture, feedback and licence pages have no row here (the first two's flags are 16); key 53's
        // messages open them, and the licence page's hidden row hands its action (31) to the host.
        MessageDispatcher.sendEmptyMessageDelayed(1134, 0);
        opens(LicenseSettingsPanel.class);
        ((SettingsHost) AppStart.top().windowCallback).performAction(31, null);
        opens(LicenseWindow.class);
        MessageDispatcher.sendMessage(1053, 1, 0, null);
        opens(GestureSettingWindow.class);
        MessageDispatcher.sendEmptyMessageDelayed(1801, 0);
        opens(FeedbackSettingWindow.class);
    }

    /** A toggle row shows the stored value in its on/off picture, and a tap flips both. */
    private static void togglesShowTheirStoredValue(SettingsWindow page) {
        SettingItem toggle = (SettingItem) page.findItem("StartupOpenPage");
        assertEquals("0", SettingModel.getValueByKey("StartupOpenPage"));
        Drawable icon = toggle.rightIconView.getDrawable();
        assertNotNull("the toggle shows no picture", icon);
        Drawable off = icon.getCurrent();

        toggle.performClick();
        AppStart.idle(1);
        assertEquals("1", SettingModel.getValueByKey("StartupOpenPage"));
        assertNotSame("the picture shows no change", off, icon.getCurrent());
    }

    private static void tapRow(SettingsWindow window, String key) {
        window.findItem(key).performClick();
        AppStart.idle(1);
    }

    /** A tap on the row, then on the option of its popup that shows the text. */
    private static void pick(SettingsWindow window, String key, String option) {
        tapRow(window, key);
        Dialog popup = ShadowDialog.getLatestDialog();
        AppStart.find(popup.getWindow().getDecorView(), AppStart.withText(option)).performClick();
        AppStart.idle(1);
    }

    /**
     * The Tabs view popup (a key the settings store doesn't hold), the Pre-read popup, the smart
     * no-image switch and the cloud acceleration dialog, through their rows: each is stored and applied, and read back when the
     * window, left, opens again. (Leaving it drops the window, whose rows ignore a tap within 500 ms
     * of the last one on the test clock, which a next test starts anew.)
     */
    @Test
    public void rowsChangeStoreAndApplyTheirSettings() {
        GeneralSettingWindow settings = openSettings();
        pick(settings, "KEY_TABS_VIEW", ThemeResources.getString(2615));
        assertTrue(SystemUtil.isTabListMode());
        pick(settings, "PrereadOptions", ThemeResources.getString(788));
        assertEquals("0", SettingModel.getValueByKey("PrereadOptions"));
        assertFalse(settings.findItem("EnablePreloadReadMode").isEnabled());
        tapRow(settings, "KEY_SMART_NOPIC");
        assertTrue(SmartNoImageModel.isEnableSmartNoImage());
        assertEquals(SmartNoImageModel.SMART, WebSettings.getInstance().getIntValue("ImageQuality"));
        // Cloud acceleration's dialog: ticking Wi-Fi keeps it open, and OK stores both boxes.
        assertEquals("0", SettingModel.getValueByKey("UCProxyWifi"));
        tapRow(settings, "KEY_CLOUDACCELERATE");
        Dialog cloud = ShadowDialog.getLatestDialog();
        cloud.findViewById(PrivacyCheckDialog.checkboxIdBase + 1).performClick();
        assertTrue(cloud.isShowing());
        cloud.findViewById(AbstractDialog.closeButtonId).performClick();
        assertEquals("1", SettingModel.getValueByKey("UCProxyMobileNetwork"));
        assertEquals("1", SettingModel.getValueByKey("UCProxyWifi"));

        leave(settings);
        settings = openSettings();
        assertEquals(ThemeResources.getString(2615), ((TextView) settings.findItem("KEY_TABS_VIEW").findViewById(0xff2)).getText().toString());
        assertEquals(ThemeResources.getString(788), ((TextView) settings.findItem("PrereadOptions").findViewById(0xff2)).getText().toString());
        assertEquals("1", settings.findItem("KEY_SMART_NOPIC").value);
        tapRow(settings, "KEY_SMART_NOPIC");
        assertFalse(SmartNoImageModel.isEnableSmartNoImage());
        leave(settings);
    }

    /** Leaves the window with the Back key, which its controller hears (onWindowExitEvent drops the window). */
    private static void leave(SettingsWindow window) {
        assertSame(window, AppStart.top());
        pressBack();
        assertNotSame(window, AppStart.top());
    }

    static void pressBack() {
        Activity activity = (Activity) BrowserController.getInstance().activity;
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppStart.idle(1);
    }
}
