package com.uc.browser.skinmgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.AbsListView;

import com.MelvaLor.model.SettingModel;
import com.uc.browser.AppStart;
import com.uc.browser.BrowserController;
import com.uc.browser.NativeHost;
import com.uc.browser.animation.AnimationPanel;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.theme.ThemeManager;
import com.uc.widget.panel.menupanel.MenuItem;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Themes and skins: the skin window opens (1077, key 50, as menu 10012 asks), a tap on a skin
 * of the present version that is not in use applies it as the current theme.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class SkinMgmtJobTest {
    @Test
    public void aSkinPickedInTheSkinWindowApplies() {
        AppStart.startBehindLicence();
        MessageDispatcher.sendEmptyMessageDelayed(1077, 0);
        SkinManagerView window = (SkinManagerView) AppStart.waitFor(SkinManagerView.class);
        SkinListView local = window.getLocalList();
        AbsListView grid = local.getListView();
        List items = local.dataSource.getItems();
        SkinItem picked = null;
        int position = -1;
        for (int i = 0; i < items.size() && picked == null; i++) {
            // A skin of the present version (selected) that is neither in use nor the night look.
            if (items.get(i) instanceof SkinItem && ((SkinItem) items.get(i)).selected
                    && !SkinUtils.isCurrentSkin((SkinItem) items.get(i))
                    && !"theme/night/".equals(((SkinItem) items.get(i)).path)) {
                picked = (SkinItem) items.get(i);
                position = i;
            }
        }
        assertNotNull("no day skin to pick besides the one in use", picked);
        grid.performItemClick(grid.getChildAt(position), position, position);
        AppStart.idle(2);
        assertEquals(picked.path, ThemeManager.getInstance().getTheme().getThemeInfo().path);
        assertTrue(AppStart.top() instanceof SkinManagerView);
    }

    /**
     * Night mode from the menu (10004, then 10005 for day), each through the day/night animation
     * (1330, played out here frame by frame): the night theme applies and the day theme comes back.
     */
    @Test
    public void nightModeFromTheMenuComesAndGoes() throws InterruptedException {
        AppStart.backToMainWindow();
        String day = ThemeManager.getInstance().getTheme().getThemeInfo().path;
        BrowserController.getInstance().shellWindow.onMenuItemClick(new MenuItem(RuntimeEnvironment.getApplication(), 10004, (Drawable) null, ""));
        playOut();
        assertEquals("theme/night/", ThemeManager.getInstance().getTheme().getThemeInfo().path);
        assertTrue(SettingModel.getBooleanValueByKey("IsNightMode"));

        BrowserController.getInstance().shellWindow.onMenuItemClick(new MenuItem(RuntimeEnvironment.getApplication(), 10005, (Drawable) null, ""));
        playOut();
        assertEquals(day, ThemeManager.getInstance().getTheme().getThemeInfo().path);
    }

    /** Draws the day/night animation's frames until it has played out and its window is gone. */
    private static void playOut() throws InterruptedException {
        AppStart.idle(1);
        Canvas frame = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 300 && AppStart.top() instanceof AnimationPanel; i++) {
            ((AnimationPanel) AppStart.top()).surfaceView.draw(frame);
            Thread.sleep(20);
            AppStart.idle(1);
        }
        assertFalse(AppStart.top() instanceof AnimationPanel);
    }
}
