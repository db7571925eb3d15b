/*
 * Drives Android's SpeechRecognizer from an activity and forwards each recognition callback to a
 * static Handler as a Message with a fixed what code. setActivity must come first, or
 * startVoiceRecognition returns false. That method builds a web-search intent for Simplified
 * Chinese and creates the recognizer lazily from the service named in secure settings. It then
 * registers this object as listener and starts listening. Results are cut to at most ten strings
 * before being sent. stopVoiceRecognition cancels and detaches the listener but keeps the
 * recognizer for the next start.
 */
package com.MelvaLor.model;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;
import java.util.Locale;

public class SpeechRecognizerWrapper
        implements RecognitionListener
{
    
    /**
     * Passed to onError when no recognition service is available, so the handler receives it
     * through the same message as the recognizer's own error codes.
     */
    private static final int ERROR_SERVICE_NOT_AVAILABLE = 19;
    /**
     * The field is static, so one handler receives events from every instance. Until it is set,
     * all callbacks are dropped.
     */
    private static Handler m_JNIHandler = null;
    private static final int MAX_SIRI_RESULT_COUNT = 10;
    
    private Activity m_Activity = null;
    /**
     * Created lazily by startVoiceRecognition and kept after stop, so later sessions reuse the
     * same instance.
     */
    SpeechRecognizer recognizer;

    public Activity activity() {
        return m_Activity;
    }

    public void setActivity(Activity activity) {
        m_Activity = activity;
    }

    public static void setJNIHandler(Handler handler) {
        m_JNIHandler = handler;
    }

    public boolean startVoiceRecognition() {

        // Without an activity, nothing is reported to the handler and false is returned.
        if (m_Activity != null) {
            boolean available = SpeechRecognizer.isRecognitionAvailable(m_Activity);
            if (available) {
                // The secure setting names the recognition service to bind. When it is absent, a
                // null component makes createSpeechRecognizer use the default service.
                final String strComponent = Settings.Secure.getString(m_Activity.getContentResolver(),
                        "voice_recognition_service");
                final Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "");
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.SIMPLIFIED_CHINESE.toString());
                intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, "com.VoiceRecognition");
                // The component is read only at first creation, so later changes to the setting do
                // not affect an existing recognizer.
                if (recognizer == null) {
                    ComponentName localcomponent = null;
                    if (strComponent != null) {
                        localcomponent = ComponentName.unflattenFromString(strComponent);
                    }
                    recognizer = SpeechRecognizer.createSpeechRecognizer(m_Activity, localcomponent);
                }
                // The listener is registered again on each start because stopVoiceRecognition
                // clears it.
                recognizer.setRecognitionListener(this);
                recognizer.startListening(intent);
                return true;
            }
            else {
                onError(ERROR_SERVICE_NOT_AVAILABLE);
            }
        }
        return false;
    }

    public void stopVoiceRecognition() {
        if (recognizer != null) {
            // cancel drops pending results and the listener is detached before stopListening, so
            // callbacks from this session no longer reach this object.
            recognizer.cancel();
            recognizer.setRecognitionListener(null);
            recognizer.stopListening();
        }
    }

    @Override
    public void onBeginningOfSpeech() {
        if (m_JNIHandler != null) {
            m_JNIHandler.sendMessage(Message.obtain(null, 19));
        }
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
        if (m_JNIHandler != null) {
            m_JNIHandler.sendMessage(Message.obtain(null, 21));
        }
    }

    @Override
    public void onError(int error) {
        if (m_JNIHandler != null) {
            m_JNIHandler.sendMessage(Message.obtain(null, 22, Integer.valueOf(error)));
        }
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        if (m_JNIHandler != null) {
            m_JNIHandler.sendMessage(Message.obtain(null, 18));
        }
    }

    @Override
    public void onResults(Bundle results) {
        ArrayList localArrayList = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // At most MAX_SIRI_RESULT_COUNT strings are kept. For example, 15 candidates yield the
        // first 10, and 3 candidates yield all 3. The loop bound repeats the same expression.
        String[] arrayListString = new String[localArrayList.size() > MAX_SIRI_RESULT_COUNT ? MAX_SIRI_RESULT_COUNT : localArrayList.size()];

        for (int i = 0; i < (localArrayList.size() > MAX_SIRI_RESULT_COUNT ? MAX_SIRI_RESULT_COUNT : localArrayList.size()); i++) {
            arrayListString[i] = (String) localArrayList.get(i);
        }
        // The string array becomes the message obj. Results that arrive with no handler set are
        // discarded.
        if (m_JNIHandler != null) {
            m_JNIHandler.sendMessage(Message.obtain(null, 23, arrayListString));
        }
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        if (m_JNIHandler != null) {
            m_JNIHandler.sendMessage(Message.obtain(null, 20, Float.valueOf(rmsdB)));
        }
    }
}
