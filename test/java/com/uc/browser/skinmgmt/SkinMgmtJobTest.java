package com.uc.browser.skinmgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaLor.model.SettingModel;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.ac.settings.SettingsWindow;
import com.uc.browser.animation.AnimationPanel;
import com.uc.browser.brightness.BrightnessView;
import com.uc.browser.homepage.navigation.FoldingBar;
import com.uc.browser.webwindow.WebWindowHost;
import com.uc.framework.ModelListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.widget.panel.menupanel.MenuItem;
import com.uc.widget.titlebar.TitleBarItem;
import com.uc.widget.toolbar.ToolbarItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Themes and skins: the skin window opens from the menu (10012) on its themes tab, whose Edit stays
 * off while only built-in themes are listed, and a tap on a built-in theme's tile, which shows its
 * name and picture, applies it as the current theme.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class SkinMgmtJobTest {
    @Test
    public void aSkinPickedInTheSkinWindowApplies() {
        AppStart.startBehindLicence();
        AppStart.tap(AppStart.menuItem(10012));
        SkinManagerView window = (SkinManagerView) AppStart.waitFor(SkinManagerView.class);
        // The themes tab's title bar action and toolbar; built-in themes only: nothing to delete.
        assertNotNull(AppStart.find(window, v -> v instanceof TitleBarItem && ((TitleBarItem) v).id == 90005));
        assertFalse(AppStart.find(window.getToolbar2(), v -> v instanceof ToolbarItem && ((ToolbarItem) v).itemId == 60003).isEnabled());
        // The built-in transparent theme's tile, found by the name it shows over its picture.
        View name = AppStart.find(window.getLocalList().getListView(), AppStart.withText("transparent"));
        assertTrue(((ImageView) AppStart.find((View) name.getParent(), v -> v instanceof ImageView)).getDrawable() instanceof BitmapDrawable);
        AppStart.tap(name);
        assertEquals("theme/transparent/", ThemeManager.getInstance().getTheme().getThemeInfo().path);
        assertTrue(AppStart.top() instanceof SkinManagerView);
    }

    /**
     * Night mode from the menu's item (10004, then 10005 for day), each through the day/night
     * animation (1330, played out here frame by frame): the night theme applies, and the main
     * window's toolbar and home page card, a settings window's rows and the menu turn dark with
     * light labels (the first night offers the brightness dialog); the day theme comes back.
     */
    @Test
    public void nightModeFromTheMenuDarkensTheWindowsAndComesAndGoes() throws InterruptedException {
        AppStart.backToMainWindow();
        String day = ThemeManager.getInstance().getTheme().getThemeInfo().path;
        int windows = ModelListener.mWindowMgr.getWindowCount();
        AppStart.tap(AppStart.menuItem(10004));
        playOut();
        assertEquals("theme/night/", ThemeManager.getInstance().getTheme().getThemeInfo().path);
        assertTrue(SettingModel.getBooleanValueByKey("IsNightMode"));
        // The first night offers the brightness (1329), over the same window.
        Dialog brightness = ShadowDialog.getLatestDialog();
        assertTrue(brightness.isShowing());
        assertNotNull(AppStart.find(brightness.getWindow().getDecorView(), BrightnessView.class::isInstance));
        assertEquals(windows, ModelListener.mWindowMgr.getWindowCount());
        brightness.dismiss();
        View toolbar = WebWindowHost.getCurrentWebWindow().getToolbar();
        assertTrue(shade(toolbar) < 0.2f);
        // The home page card (the folding bar's frame) in the same window.
        assertTrue(shade(AppStart.find(WebWindowHost.getCurrentWebWindow(), FoldingBar.class::isInstance)) < 0.2f);

        AppStart.tap(AppStart.menuItem(10011));
        SettingsWindow settings = (SettingsWindow) AppStart.waitFor(SettingsWindow.class);
        assertDarkWithLightText((TextView) AppStart.find(settings.findItem("UCCustomFontSizeLayout"), v -> v instanceof TextView));
        AppStart.backToMainWindow();
        MenuItem dayItem = AppStart.menuItem(10005);
        assertDarkWithLightText((TextView) AppStart.find(dayItem, v -> v instanceof TextView));

        AppStart.tap(dayItem);
        playOut();
        assertEquals(day, ThemeManager.getInstance().getTheme().getThemeInfo().path);
        assertTrue(shade(toolbar) > 0.6f);
    }

    private static void assertDarkWithLightText(TextView label) {
        assertTrue(shade(label) < 0.2f);
        assertTrue(Color.luminance(label.getCurrentTextColor()) > 0.6f);
    }

    /** The luminance of what the view stands on: the first background of it or its parents that isn't clear there. */
    private static float shade(View view) {
        Bitmap pixel = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getBackground() != null) {
                pixel.eraseColor(Color.TRANSPARENT);
                v.getBackground().setBounds(0, 0, 4, 4);
                v.getBackground().draw(new Canvas(pixel));
                if (Color.alpha(pixel.getPixel(2, 2)) == 255) {
                    return Color.luminance(pixel.getPixel(2, 2));
                }
            }
        }
        return -1;
    }

    /** Draws the day/night animation's frames until it has played out and its window is gone. */
    public static void playOut() throws InterruptedException {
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
