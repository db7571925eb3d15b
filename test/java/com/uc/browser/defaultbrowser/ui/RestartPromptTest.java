package com.uc.browser.defaultbrowser.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.MelvaLor.model.SettingModel;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.ac.settings.GeneralSettingWindow;
import com.uc.browser.ac.settings.GeneralSettingsPanel;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.AbstractDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Settings whose change takes effect after a restart ask whether to restart now (SettingWindow). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class RestartPromptTest {

    /** Settings > Language: choosing another language stores it and asks (action 21). */
    @Test
    public void choosingALanguageShowsTheRestartPrompt() {
        GeneralSettingWindow settings = SettingWindowTest.openSettings();
        settings.findItem("SystemSettingLang").performClick();
        AppStart.idle(1);
        Dialog languages = ShadowDialog.getLatestDialog();
        AppStart.find(languages.getWindow().getDecorView(), AppStart.withText("Russian")).performClick();
        AppStart.idle(1);

        assertEquals("ru", SettingModel.getValueByKey("SystemSettingLang"));
        assertNotSame(languages, ShadowDialog.getLatestDialog());
        laterCloses(1614, 1615, 1616, 1617);
    }

    /** Browser settings > Hardware acceleration: the switch is stored and the browser asks (OpenHWAC). */
    @Test
    public void switchingHardwareAccelerationShowsTheRestartPrompt() {
        SettingWindowTest.openSettings().findItem("nav_to_browser_setting").performClick();
        AppStart.idle(1);
        String before = SettingModel.getValueByKey("OpenHWAC");
        ((GeneralSettingsPanel) AppStart.top()).findItem("OpenHWAC").performClick();
        AppStart.idle(1);

        assertNotSame(before, SettingModel.getValueByKey("OpenHWAC"));
        laterCloses(1691, 1692, 1693, 1694);
        // Both pages left, so that the next test's settings window is a new one.
        SettingWindowTest.pressBack();
        SettingWindowTest.pressBack();
        assertFalse(AppStart.top() instanceof GeneralSettingWindow);
    }

    /** The latest dialog shows the title and question, Restart and Later; Later closes it. */
    private static void laterCloses(int title, int question, int restart, int later) {
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        for (int text : new int[] {title, question}) {
            assertNotNull(ThemeResources.getString(text), AppStart.find(prompt.getWindow().getDecorView(), AppStart.withText(ThemeResources.getString(text))));
        }
        assertEquals(ThemeResources.getString(restart), ((TextView) prompt.findViewById(AbstractDialog.closeButtonId)).getText().toString());
        TextView laterButton = (TextView) prompt.findViewById(AbstractDialog.confirmButtonId);
        assertEquals(ThemeResources.getString(later), laterButton.getText().toString());
        laterButton.performClick();
        AppStart.idle(1);
        assertFalse(prompt.isShowing());
    }
}
