package com.MelvaLor.MediaPlayer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.MelvaLor.webkit.WebSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

/** The server's device rules that send a page's videos to the system player (SDK 35 here). */
@RunWith(RobolectricTestRunner.class)
@Config(application = VideoPlayerManagerTest.App.class)
public class VideoPlayerManagerTest {
    public static class App extends android.app.Application {
    }

    private static boolean versionRule(String rule) {
        VideoPlayerManager.getInstance().applyDeviceRule(rule, 2);
        return WebSettings.getInstance().getBoolValue("systemplayerandroidversion");
    }

    private static boolean modelRule(String rule) {
        VideoPlayerManager.getInstance().applyDeviceRule(rule, 1);
        return WebSettings.getInstance().getBoolValue("force_systemplayer");
    }

    @Test
    public void androidVersionRuleMatchesBelowLowAboveHighOrAMiddleValue() {
        assertTrue(versionRule("14,16,18,34"));
        assertTrue(versionRule("14,35,40"));
        assertTrue(versionRule("36,37,40"));
        assertFalse(versionRule("14,30,40"));
        // A blank bound can never match on its side.
        assertTrue(versionRule(",35,"));
        assertFalse(versionRule(",34,"));
    }

    @Test
    public void malformedAndroidVersionRulesTurnTheSettingOff() {
        assertTrue(versionRule("14,35,40"));
        assertFalse(versionRule("10,20"));
        assertFalse(versionRule("40,30,50"));
        assertFalse(versionRule("14,x,40"));
        assertFalse(versionRule("14,35,40^^14,35,40"));
        assertFalse(versionRule(""));
    }

    @Test
    public void modelRuleMatchesTheWholeLowerCaseModel() {
        // Robolectric's model is a plain word, used here as the regex it is matched by.
        String model = Build.MODEL.toUpperCase(Locale.ROOT);
        assertTrue(modelRule("nexus^^" + model));
        assertTrue(modelRule("*"));
        assertFalse(modelRule(model.substring(0, model.length() - 1)));
        assertTrue(modelRule(model.substring(0, 2) + ".*"));
    }
}
