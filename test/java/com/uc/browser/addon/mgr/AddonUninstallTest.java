package com.uc.browser.addon.mgr;

import static com.uc.browser.addon.shortcut.AddonShortcutPanelTest.installAddon;
import static com.uc.browser.addon.shortcut.AddonShortcutPanelTest.row;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.MelvaLor.internet.org.R;
import com.uc.addon.sdk.remote.protocol.IAddon;
import com.uc.addon.sdk.remote.protocol.IApp;
import com.uc.addon.sdk.remote.protocol.IValueCallback;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.framework.ModelListener;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.AbstractDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Add-ons: a row's menu > Uninstall in the add-on manager asks first (1267) with OK and
 * Cancel. OK asks the system to uninstall the package; once it is gone, neither the manager nor the
 * add-on panel lists it. Cancel keeps the other add-on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class AddonUninstallTest {

    @Test
    public void uninstallOkRemovesTheAddonAndCancelKeepsTheOther() throws Exception {
        IAddon service = new IAddon.Stub() {
            @Override public void onConnected(IApp app) {}
            @Override public void onDisConnected() {}
            @Override public void request(String action, Bundle args, IValueCallback callback) {}
        };
        installAddon("com.example.notes", "<addon name=\"Page notes\" description=\"Notes on a page\">"
                + "<extension name=\"notes\" location=\"AddonBar\" description=\"Page notes\"/></addon>", service);
        installAddon("com.example.clock", "<addon name=\"Clock\" description=\"Shows the time\">"
                + "<extension name=\"clock\" location=\"AddonBar\" description=\"Clock\"/></addon>", service);
        AppStart.startBehindLicence();
        AppStart.tap(AppStart.menuItem(10045));
        View panel = ModelListener.mPanelManager.getPanel(10);
        assertTrue(AppStart.waitFor(() -> AppStart.find(panel, AppStart.withText("Clock")) != null));
        AppStart.tap(AppStart.find(panel, AppStart.withText(ThemeResources.getString(1258))));

        AppStart.tap(uninstall("Notes on a page").findViewById(AbstractDialog.closeButtonId));
        assertTrue(NativeHost.confirmUninstall());
        assertTrue(AppStart.waitFor(() -> AppStart.find(AppStart.top(), AppStart.withText("Notes on a page")) == null));
        AppStart.tap(uninstall("Shows the time").findViewById(AbstractDialog.confirmButtonId));
        assertFalse(NativeHost.confirmUninstall());
        assertNotNull(AppStart.find(AppStart.top(), AppStart.withText("Shows the time")));

        AppStart.backToMainWindow();
        AppStart.tap(AppStart.menuItem(10045));
        assertNull(AppStart.find(panel, AppStart.withText("Page notes")));
        assertNotNull(AppStart.find(panel, AppStart.withText("Clock")));
    }

    /** The row's menu button, then the menu's Uninstall; returns the confirm's views. */
    private static View uninstall(String rowText) {
        AppStart.tap(row(rowText).findViewById(R.id.imgbtn_addon_menu));
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppStart.tap(AppStart.find(menu, AppStart.withText(RuntimeEnvironment.getApplication().getString(R.string.addon_menu_uninstall))));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
