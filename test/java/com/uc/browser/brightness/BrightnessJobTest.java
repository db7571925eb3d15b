package com.uc.browser.brightness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.uc.browser.AppStart;
import com.uc.browser.BrowserController;
import com.uc.browser.NativeHost;
import com.uc.browser.ac.settings.SettingsWindow;
import com.uc.widget.BrightnessSlider;
import com.uc.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings > Browser settings > Brightness: with "Follow the system" off, the slider's knob dragged
 * to its end gives the window full brightness, and to its middle a level between, at any density
 * (the levels are 30-255 whatever the screen; xhdpi here).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class, qualifiers = "xhdpi")
public class BrightnessJobTest {
    @Test
    public void theSliderRunsFromDimToFullBrightness() {
        AppStart.startBehindLicence();
        AppStart.tap(AppStart.menuItem(10011));
        tapRow((SettingsWindow) AppStart.waitFor(SettingsWindow.class), "nav_to_browser_setting");
        tapRow((SettingsWindow) AppStart.top(), "KEY_BRIGHTNESS");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        CheckBox followSystem = (CheckBox) AppStart.find(dialog, CheckBox.class::isInstance);
        if (followSystem.isChecked()) {
            AppStart.tap(followSystem);
        }
        BrightnessSlider slider = (BrightnessSlider) AppStart.find(dialog, BrightnessSlider.class::isInstance);
        drag(slider, 1f);
        assertEquals(1f, BrowserController.getInstance().activity.getWindow().getAttributes().screenBrightness, 0.001f);
        drag(slider, 0.5f);
        float middle = BrowserController.getInstance().activity.getWindow().getAttributes().screenBrightness;
        assertTrue("middle brightness " + middle, middle > 0.3f && middle < 0.8f);
    }

    private static void tapRow(SettingsWindow window, String key) {
        View row = window.findItem(key);
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        AppStart.tap(row);
    }

    /** A finger on the slider's knob, moved to the fraction of its width given, and lifted. */
    private static void drag(BrightnessSlider slider, float to) {
        int[] at = new int[2];
        slider.getLocationInWindow(at);
        float knob = Math.max(2, Math.min(slider.getWidth() * slider.getProgress() / (float) slider.max, slider.getWidth() - 2));
        float y = at[1] + slider.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = slider.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + knob, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, at[0] + slider.getWidth() * to, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, at[0] + slider.getWidth() * to, y, 0));
        AppStart.idle(1);
    }
}
