package com.uc.browser.addon.shortcut;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.addon.mgr.AddonManagerView;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 23, add-ons: a tap on the main menu's item 10045 sends 1438, which shows the add-on panel (panel 10);
 * its manager button (the menu's action 1001) opens the add-on manager (1435); 1439 with false takes the panel
 * down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class AddonShortcutPanelTest {

    @Test
    public void addonMenuShowsThePanelAndItsManageItemOpensTheManager() {
        AppStart.startBehindLicence();
        AppStart.tap(AppStart.menuItem(10045));
        AddonView panel = (AddonView) ModelListener.mPanelManager.getPanel(10);
        assertTrue(ModelListener.mPanelManager.isPanelShown(10));

        // The manager button under the grid says what it opens.
        AppStart.find(panel, AppStart.withText(com.uc.util.hosts.ThemeResources.getString(1258))).performClick();
        AppStart.idle(2);
        assertTrue(String.valueOf(ModelListener.mWindowMgr.getCurrentWindow()),
                ModelListener.mWindowMgr.getCurrentWindow() instanceof AddonManagerView);

        MessageDispatcher.sendMessage(1439, 0, 0, Boolean.FALSE);
        AppStart.idle(1);
        assertFalse(ModelListener.mPanelManager.isPanelShown(10));
    }
}
