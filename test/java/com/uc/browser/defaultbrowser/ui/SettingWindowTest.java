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

/** Job 18, settings: menu 10011 sends 1052 to key 53, which shows the settings window; an item opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.MelvaLor.", "com.uc."}, shadows = {NativeHost.ShadowDeviceInfo.class,
        NativeHost.ShadowNativeLibExtractor.class, NativeHost.ShadowComponentLoader.class, NativeHost.ShadowDexLoader.class,
        NativeHost.ShadowModelAgent.class})
public class SettingWindowTest {

    private static GeneralSettingWindow openSettings() {
        AppStart.startBehindLicence();
        MessageDispatcher.sendEmptyMessageDelayed(1052, 0);
        AppStart.idle(2);
        assertTrue(String.valueOf(ModelListener.mWindowMgr.getCurrentWindow()),
                ModelListener.mWindowMgr.getCurrentWindow() instanceof GeneralSettingWindow);
        return (GeneralSettingWindow) ModelListener.mWindowMgr.getCurrentWindow();
    }

    @Test
    public void menuOpensSettingsAndAnItemOpensItsPage() {
        GeneralSettingWindow settings = openSettings();
        settings.findItem("nav_to_download").performClick();
        AppStart.idle(2);
        assertTrue(ModelListener.mWindowMgr.getCurrentWindow() instanceof DownloadSettingWindow);
    }
}
