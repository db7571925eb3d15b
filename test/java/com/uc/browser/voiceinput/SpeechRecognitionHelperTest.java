package com.uc.browser.voiceinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.uc.browser.NativeHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/** The recognition that voice input rests on: the device's recognizer, or the offer to install one. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class SpeechRecognitionHelperTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();
    private final ArrayList<Object> results = new ArrayList<>();
    private final SpeechEventListener listener = new SpeechEventListener() {
        public void onStart() { events.add("start"); }
        public void onReady() { events.add("ready"); }
        public void onEnd() { events.add("end"); }
        public void onError(int error) { events.add("error " + error); }
        public void onResults(ArrayList found) { events.add("results"); results.addAll(found); }
        public void onVolume(float volume) { }
    };

    @Test
    public void speechGoesToTheDevicesRecognizerAndAtMostTenResultsComeBack() {
        ComponentName recognizer = ComponentName.unflattenFromString("com.google.android.voicesearch/.GoogleRecognitionService");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addServiceIfNotPresent(recognizer);
        packages.addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));

        assertTrue(new SpeechRecognitionHelper(activity, listener).startListening());
        ShadowSpeechRecognizer listening = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listening.getLastRecognizerIntent().getAction());
        assertEquals(RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH,
                listening.getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));

        listening.triggerOnReadyForSpeech(new Bundle());
        listening.triggerOnEndOfSpeech();
        ArrayList<String> heard = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            heard.add("words " + i);
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, heard);
        listening.triggerOnResults(bundle);

        assertEquals(List.of("start", "ready", "end", "results"), events);
        assertEquals(heard.subList(0, 10), results);
    }

    @Test
    public void withoutARecognizerOnTheDeviceItReportsError19() {
        assertFalse(new SpeechRecognitionHelper(activity, listener).startListening());
        assertEquals(List.of("error 19"), events);
    }
}
