package com.uc.browser.defaultbrowser.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.ac.settings.GeneralSettingWindow;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Set as default browser: the settings item KEY_DEFAULTBROWSER starts the check, which
 * shows the default-browser panel of key 24 while another browser is there; 1349 takes it down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class DefaultBrowserWindowTest {

    @Test
    public void defaultBrowserItemOpensThePanelWhenAnotherBrowserIsThere() {
        // Another browser is installed and none is the default yet.
        installOtherBrowser().isDefault = true;

        GeneralSettingWindow settings = SettingWindowTest.openSettings();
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

    /** Installs another browser that opens web links, and gives its entry. */
    public static ResolveInfo installOtherBrowser() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://wap.site.example"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo other = new ResolveInfo();
        other.activityInfo = new ActivityInfo();
        other.activityInfo.packageName = "org.example.otherbrowser";
        other.activityInfo.name = "org.example.otherbrowser.Main";
        other.filter = new IntentFilter(Intent.ACTION_VIEW);
        other.filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, other);
        return other;
    }
}
