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
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.AbstractDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 50, Settings > Language: choosing another language stores it and asks whether to restart now (SettingWindow, action 21). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class LanguagePromptTest {

    @Test
    public void choosingALanguageShowsTheRestartPrompt() {
        GeneralSettingWindow settings = SettingWindowTest.openSettings();
        settings.findItem("SystemSettingLang").performClick();
        AppStart.idle(1);
        Dialog languages = ShadowDialog.getLatestDialog();
        AppStart.find(languages.getWindow().getDecorView(), AppStart.withText("Russian")).performClick();
        AppStart.idle(1);

        assertEquals("ru", SettingModel.getValueByKey("SystemSettingLang"));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotSame(languages, prompt);
        assertTrue(prompt.isShowing());
        for (int text = 1614; text <= 1615; text++) {
            assertNotNull(ThemeResources.getString(text), AppStart.find(prompt.getWindow().getDecorView(), AppStart.withText(ThemeResources.getString(text))));
        }
        assertEquals(ThemeResources.getString(1616), ((TextView) prompt.findViewById(AbstractDialog.closeButtonId)).getText().toString());
        TextView later = (TextView) prompt.findViewById(AbstractDialog.confirmButtonId);
        assertEquals(ThemeResources.getString(1617), later.getText().toString());
        later.performClick();
        AppStart.idle(1);
        assertFalse(prompt.isShowing());
    }
}
