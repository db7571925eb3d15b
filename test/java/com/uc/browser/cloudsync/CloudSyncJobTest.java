package com.uc.browser.cloudsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.ac.settings.SettingItem;
import com.uc.browser.ac.settings.SettingsWindow;
import com.uc.browser.account.AccountInfo;
import com.uc.browser.account.AccountStore;
import com.uc.framework.MessageDispatcher;
import com.uc.util.hosts.ThemeResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Cloud sync (no sync server here: every sync fails). With nobody logged in, the synced tabs window
 * shows its no-login view with the sync button off, and its login button opens the login window.
 * With an account from an earlier sign-in, the sync settings open from the account center's Cloud
 * sync row (main menu, Settings, Account), their row
 * opens the synced tabs window, and a sync from its button or from the settings' sync button (which
 * reads its label) is told as failed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class CloudSyncJobTest {
    @Test
    public void aSyncIsToldAsFailedOrAsksForALogin() {
        AppStart.startBehindLicence();
        MessageDispatcher.sendMessage(1492, 0, 0, null);
        AppStart.idle(3);
        CloudSyncTab tab = (CloudSyncTab) AppStart.top();
        TextView noLogin = tab.findViewById(R.id.cloud_sync_tab_nologin_text);
        assertTrue(noLogin.isShown());
        assertEquals(ThemeResources.getString(1391), noLogin.getText().toString());
        assertFalse(tab.getSyncToolbarItem().isEnabled());
        tab.findViewById(R.id.cloud_sync_tab_login).performClick();
        AppStart.idle(3);
        assertEquals("LoginWindow", AppStart.top().getClass().getSimpleName());
        AppStart.backToMainWindow();

        AccountInfo earlier = new AccountInfo();
        earlier.userId = "42";
        earlier.loginName = "someone";
        earlier.status = 20000;
        AccountStore.saveAccount(earlier);
        // The menu's Settings, the settings' Account row (the account center, 1486), its Cloud sync row (1483).
        AppStart.tap(AppStart.menuItem(10011));
        View row = ((SettingsWindow) AppStart.top()).findItem("KEY_ACCOUNT");
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true); // as a swipe scrolls the list to it
        AppStart.tap(row);
        AppStart.tap(AppStart.find(AppStart.top(), AppStart.withText(ThemeResources.getString(90))));
        CloudSyncSettingView settings = (CloudSyncSettingView) AppStart.top();
        AppStart.find(settings, view -> view instanceof SettingItem
                && "btnkey_cloud_sync_setting_opencloudtab".equals(((SettingItem) view).key)).performClick();
        AppStart.idle(3);
        tab = (CloudSyncTab) AppStart.top();
        assertTrue(tab.getSyncToolbarItem().isEnabled());
        tab.getSyncToolbarItem().performClick();
        AppStart.idle(1);
        assertEquals(ThemeResources.getString(1390), tab.getSyncToolbarItem().caption);
        tab.windowCallback.onWindowExitEvent(false);
        AppStart.idle(1);

        assertTrue(AppStart.top() == settings);
        TextView state = settings.findViewById(R.id.cloudsync_setting_syncnow_tv);
        assertTrue("Sync now has no label", state.isShown() && state.getWidth() > 0);
        assertEquals(ThemeResources.getString(1380), state.getText().toString());
        settings.findViewById(R.id.cloudsync_setting_syncnow).performClick();
        AppStart.idle(1);
        assertEquals(ThemeResources.getString(1382), state.getText().toString());
        assertFalse(state.getText().toString().isEmpty());
        // Room for the label on one line beside the state icon, at about half its text size a letter.
        int room = settings.findViewById(R.id.cloudsync_setting_syncnow).getWidth()
                - settings.findViewById(R.id.cloudsync_setting_icon_contanier).getWidth();
        assertTrue("Sync failed wraps", room >= state.getTextSize() * 0.45f * state.length());
    }
}
