package com.uc.browser.addon.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.uc.addon.sdk.remote.protocol.IAddon;
import com.uc.addon.sdk.remote.protocol.IApp;
import com.uc.addon.sdk.remote.protocol.IValueCallback;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.addon.mgr.AddonManagerView;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Add-ons: an add-on installed on the device (a package with the add-on service, whose
 * assets/addon/addon_config.xml puts an extension on the add-on bar) is found at the start. A tap on
 * the main menu's item 10045 sends 1438, which shows the add-on panel (panel 10) with the add-on's
 * tile; a tap on the tile connects to the add-on's service and hands it the click. The manager
 * button (the menu's action 1001) opens the add-on manager (1435), which lists the add-on; a tap on
 * its row shows its details, closed by their Close button; 1439 with false takes the panel down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class AddonShortcutPanelTest {

    @Test
    public void installedAddonShowsInThePanelOpensFromItAndIsListedByTheManager() throws Exception {
        List<String> received = new ArrayList<>();
        installAddon("com.example.notes", "<addon name=\"Page notes\" description=\"Notes on a page\">"
                + "<extension name=\"notes\" location=\"AddonBar\" description=\"Page notes\"/></addon>", new IAddon.Stub() {
                    @Override
                    public void onConnected(IApp app) {
                        received.add("connected");
                    }

                    @Override
                    public void onDisConnected() {
                    }

                    @Override
                    public void request(String action, Bundle args, IValueCallback callback) {
                        received.add(action + " " + args.getString("key_extension_name"));
                    }
                });
        AppStart.startBehindLicence();
        AppStart.tap(AppStart.menuItem(10045));
        AddonView panel = (AddonView) ModelListener.mPanelManager.getPanel(10);
        assertTrue(ModelListener.mPanelManager.isPanelShown(10));
        assertTrue(AppStart.waitFor(() -> AppStart.find(panel, AppStart.withText("Page notes")) != null));
        // It sits right above the toolbar, its tiles on its own background.
        assertTrue(AppStart.sitsOverTheToolbar(panel));
        assertNotNull(panel.getChildAt(0).getBackground());
        AppStart.tap(AppStart.find(panel, AppStart.withText("Page notes")));
        assertTrue(AppStart.waitFor(() -> received.size() == 2));
        assertEquals("[connected, event_uiextension_click notes]", received.toString());

        // The manager button under the grid says what it opens.
        AppStart.tap(AppStart.menuItem(10045));
        AppStart.find(panel, AppStart.withText(com.uc.util.hosts.ThemeResources.getString(1258))).performClick();
        AppStart.idle(2);
        assertTrue(String.valueOf(ModelListener.mWindowMgr.getCurrentWindow()),
                ModelListener.mWindowMgr.getCurrentWindow() instanceof AddonManagerView);
        assertNotNull(AppStart.find(AppStart.top(), AppStart.withText("Notes on a page")));
        // A tap on its row shows its details, which close from their Close button.
        AppStart.tap(row("Notes on a page"));
        View details = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppStart.tap(AppStart.find(details, AppStart.withText(com.uc.util.hosts.ThemeResources.getString(1285))));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        MessageDispatcher.sendMessage(1439, 0, 0, Boolean.FALSE);
        AppStart.idle(1);
        assertFalse(ModelListener.mPanelManager.isPanelShown(10));
    }

    /** The add-on manager's row that shows the text. */
    public static View row(String text) {
        View row = AppStart.find(AppStart.top(), AppStart.withText(text));
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The device has the add-on's package: its APK holding the manifest, and its add-on service, bound to the binder given. */
    public static void installAddon(String name, String manifest, IAddon service) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getCacheDir(), name + ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/addon/addon_config.xml"));
            zip.write(manifest.getBytes("UTF-8"));
        }
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = name;
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = name;
        pkg.applicationInfo.sourceDir = apk.getPath();
        pkg.applicationInfo.publicSourceDir = apk.getPath();
        // Signed by another signer than the browser, as a third party's package is.
        pkg.signatures = new Signature[] {new Signature("0102")};
        shadowOf(app.getPackageManager()).installPackage(pkg);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0a0b")};
        ComponentName component = new ComponentName(name, "com.uc.addon.sdk.remote.AddonService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForService(component, new IntentFilter("com.uc.browser.action.Addon"));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.uc.browser.action.Addon").setComponent(component), component, service.asBinder());
    }
}
