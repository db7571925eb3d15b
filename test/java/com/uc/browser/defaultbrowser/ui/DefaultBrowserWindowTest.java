package com.uc.browser.defaultbrowser.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.ac.settings.ClearRecordDialog;
import com.uc.browser.ac.settings.DownloadSettingWindow;
import com.uc.browser.ac.settings.GeneralSettingWindow;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.AbstractDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 21, set as default browser: the settings item KEY_DEFAULTBROWSER starts the check, which
 * shows the default-browser panel of key 24 while another browser is there; 1349 takes it down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.MelvaLor.", "com.uc."}, shadows = {NativeHost.ShadowDeviceInfo.class,
        NativeHost.ShadowNativeLibExtractor.class, NativeHost.ShadowComponentLoader.class, NativeHost.ShadowDexLoader.class,
        NativeHost.ShadowModelAgent.class})
public class DefaultBrowserWindowTest {

    private static GeneralSettingWindow openSettings() {
        AppStart.startBehindLicence();
        MessageDispatcher.sendEmptyMessageDelayed(1052, 0);
        AppStart.idle(2);
        assertTrue(String.valueOf(ModelListener.mWindowMgr.getCurrentWindow()),
                ModelListener.mWindowMgr.getCurrentWindow() instanceof GeneralSettingWindow);
        return (GeneralSettingWindow) ModelListener.mWindowMgr.getCurrentWindow();
    }

    @Test
    public void defaultBrowserItemOpensThePanelWhenAnotherBrowserIsThere() {
        // Another browser is installed and none is the default yet.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://wap.site.example"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo other = new ResolveInfo();
        other.activityInfo = new ActivityInfo();
        other.activityInfo.packageName = "org.example.otherbrowser";
        other.activityInfo.name = "org.example.otherbrowser.Main";
        other.filter = new IntentFilter(Intent.ACTION_VIEW);
        other.filter.addCategory(Intent.CATEGORY_DEFAULT);
        other.isDefault = true;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, other);

        GeneralSettingWindow settings = openSettings();
        assertNotNull(settings.findItem("KEY_DEFAULTBROWSER"));
        assertEquals("0", settings.findItem("KEY_DEFAULTBROWSER").value);
        settings.findItem("KEY_DEFAULTBROWSER").performClick();
        AppStart.idle(2);
        assertTrue(String.valueOf(ModelListener.mWindowMgr.getCurrentWindow()),
                ModelListener.mWindowMgr.getCurrentWindow() instanceof DefaultBrowserPanel);

        // 1349 (set as default) takes the panel down again.
        MessageDispatcher.sendEmptyMessageDelayed(1349, 0);
        AppStart.idle(1);
        assertFalse(ModelListener.mWindowMgr.getCurrentWindow() instanceof DefaultBrowserPanel);
    }
}
