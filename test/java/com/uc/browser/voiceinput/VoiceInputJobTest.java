package com.uc.browser.voiceinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.speech.RecognitionService;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.webwindow.WebWindowHost;
import com.uc.framework.WindowView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/** Voice input (a page's ext:ucvoice:command link, as the web core hands it to its window, sends 1304/1305) opens the voice window and listens; what it hears opens or searches as typed words do. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class VoiceInputJobTest {
    @Test
    public void voiceCommandListensAndLoadsTheAddressItHears() {
        AppStart.startBehindLicence();
        ComponentName recognizer = ComponentName.unflattenFromString("com.google.android.voicesearch/.GoogleRecognitionService");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addServiceIfNotPresent(recognizer);
        packages.addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));

        WebWindowHost.handleExtUrl(WebWindowHost.getCurrentWebWindow(), "ext:ucvoice:command");
        AppStart.idle(1);
        WindowView top = AppStart.top();
        assertTrue(top instanceof VoiceInputWindow);
        assertTrue(top.isShown());
        Intent listening = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listening.getAction());

        // Nothing heard: the window says so and closes after three seconds.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        AppStart.idle(4);
        assertFalse(AppStart.top() instanceof VoiceInputWindow);

        // A result closes the window and opens as typed words do (command 10, 1153 from source
        // 11): an address loads.
        heard("example.com");
        assertFalse(AppStart.top() instanceof VoiceInputWindow);
        assertEquals("http://example.com", WebWindowHost.getCurrentWebWindow().getUrl());
        heard("news.example.org");
        assertEquals("http://news.example.org", WebWindowHost.getCurrentWebWindow().getUrl());
        // Words that are no address search with the default engine (the first web engine the
        // app's search list ships).
        heard("weather in paris");
        assertEquals("https://www.google.com/search?q=weather+in+paris", WebWindowHost.getCurrentWebWindow().getUrl());
    }

    private static void heard(String words) {
        WebWindowHost.handleExtUrl(WebWindowHost.getCurrentWebWindow(), "ext:ucvoice:command");
        AppStart.idle(1);
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        AppStart.idle(3);
    }
}
