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
 * Jobs 18 (settings), 19 (clear browsing data) and 21 (default browser): menu 10011 sends 1052 to
 * key 53, whose items open their pages, the clear-record dialog and the default-browser panel (key 24).
 * Named Check, not Test, so that surefire leaves it out until AppStart gets past the start on
 * NativeHost (see StartCheck); rename it to ...Test then.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.MelvaLor.", "com.uc."}, shadows = {NativeHost.ShadowDeviceInfo.class,
        NativeHost.ShadowNativeLibExtractor.class, NativeHost.ShadowComponentLoader.class})
public class SettingWindowCheck {

    private static GeneralSettingWindow openSettings() {
        AppStart.startBehindLicence();
        MessageDispatcher.sendEmptyMessageDelayed(1052, 0);
        AppStart.idle(2);
        assertTrue(String.valueOf(ModelListener.mWindowMgr.getCurrentWindow()),
                ModelListener.mWindowMgr.getCurrentWindow() instanceof GeneralSettingWindow);
        return (GeneralSettingWindow) ModelListener.mWindowMgr.getCurrentWindow();
    }

    private static void collectBoxes(View view, List<CompoundButton> boxes) {
        if (view instanceof CompoundButton) {
            boxes.add((CompoundButton) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectBoxes(((ViewGroup) view).getChildAt(i), boxes);
            }
        }
    }

    @Test
    public void menuOpensSettingsAndAnItemOpensItsPage() {
        GeneralSettingWindow settings = openSettings();
        settings.findItem("nav_to_download").performClick();
        AppStart.idle(2);
        assertTrue(ModelListener.mWindowMgr.getCurrentWindow() instanceof DownloadSettingWindow);
    }

    @Test
    public void clearDataAsksWhatToClearAndHandsTheChoiceOn() {
        final List<NotifyEvent> cleared = new ArrayList<>();
        GeneralSettingWindow settings = openSettings();
        NotificationCenter.getInstance().register(new NotifyListener() {
            @Override
            public void notify(NotifyEvent event) {
                cleared.add(event);
            }
        }, NotificationCenter.USER_DATA_CLEARED);

        settings.findItem("CLEAR_DATA").performClick();
        AppStart.idle(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AbstractDialog && dialog.isShowing());
        List<CompoundButton> boxes = new ArrayList<>();
        collectBoxes(dialog.getWindow().getDecorView(), boxes);
        assertEquals(4, boxes.size());
        // The first box (cookies) is ticked; the cache box stays clear, so a toast says it is done.
        boxes.get(0).setChecked(true);
        assertTrue(ClearRecordDialog.getChecked()[0]);
        dialog.findViewById(AbstractDialog.closeButtonId).performClick();
        AppStart.idle(1);

        assertFalse(dialog.isShowing());
        assertEquals(1, cleared.size());
        assertEquals(ThemeResources.getString(767), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearingTheCacheShowsTheWaitDialogInsteadOfTheToast() {
        GeneralSettingWindow settings = openSettings();
        settings.findItem("CLEAR_DATA").performClick();
        AppStart.idle(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<CompoundButton> boxes = new ArrayList<>();
        collectBoxes(dialog.getWindow().getDecorView(), boxes);
        boxes.get(3).setChecked(true);
        dialog.findViewById(AbstractDialog.closeButtonId).performClick();
        AppStart.idle(1);

        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting != dialog && waiting.isShowing());
        // ClearFinishTask takes it down after two seconds and then says it is done.
        AppStart.idle(3);
        assertFalse(waiting.isShowing());
        assertEquals(ThemeResources.getString(767), ShadowToast.getTextOfLatestToast());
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
