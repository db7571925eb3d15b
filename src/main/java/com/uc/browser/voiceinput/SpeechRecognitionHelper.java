/*
 * Wraps the platform SpeechRecognizer for one Activity and relays its callbacks to a
 * SpeechEventListener. startListening first checks that recognition is available and that a
 * specific recognition service is installed, reporting error 19 otherwise, and then starts a
 * web-search, zh_CN recognition with this object as listener. Results are then delivered
 * asynchronously through the RecognitionListener methods, which forward start, ready, end, error,
 * volume and a result list of up to ten strings.
 */
package com.uc.browser.voiceinput;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.uc.util.assistant.ErrorReporter;

import java.util.ArrayList;

/**
 * 语音识别
 */
public final class SpeechRecognitionHelper implements RecognitionListener {
	private Activity activity = null;
	private SpeechEventListener listener = null;
	SpeechRecognizer recognizer = null;

	/**
	 * 构造函数
	 * @param context 上下文对象
	 * @param listener 语音事件监听器
	 */
	public SpeechRecognitionHelper(Context context, SpeechEventListener listener) {
		// The context must be an Activity, because any other Context fails this cast with a
		// ClassCastException.
		this.activity = (Activity) context;
		this.listener = listener;
	}

	/**
	 * 开始侦听
	 * @return 是否开始成功
	 */
	public final boolean startListening() {
		boolean result = false;

		if (this.activity != null) {
			// With no recognition service on the device, error 19 goes to the listener and false
			// is returned.
			if (!SpeechRecognizer.isRecognitionAvailable(this.activity)) {
				this.onError(19);
			} else {
				// Recognition is tied to this one service component; if it is not installed, error
				// 19 is reported and the method returns false before any recognizer is created.
				ComponentName cn = ComponentName.unflattenFromString("com.google.android.voicesearch/.GoogleRecognitionService");
				PackageManager pm = this.activity.getPackageManager();
				try {
					ServiceInfo si = pm.getServiceInfo(cn, PackageManager.GET_SERVICES);
					if (null == si) {
						this.onError(19);
						return result;
					}
				} catch (PackageManager.NameNotFoundException e) {
					ErrorReporter.reportException();
					this.onError(19);
					return result;
				}
				// The recognizer is created once and reused by later startListening calls.
				if (null == this.recognizer) {
					this.recognizer = SpeechRecognizer.createSpeechRecognizer(this.activity, cn);
				}
				
				// onStart is sent before listening begins, so the listener sees it ahead of
				// onReady, onEnd or any result.
				if (this.listener != null) {
					this.listener.onStart();
				}

				Intent vs = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
				vs.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
				vs.putExtra(RecognizerIntent.EXTRA_PROMPT, "");
				vs.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh_CN");
				vs.putExtra("calling_package", "com.VoiceRecognition");
				// The listener must be set before startListening, or the first callbacks would not
				// reach this object.
				this.recognizer.setRecognitionListener(this);
				this.recognizer.startListening(vs);

				result = true;
			}
		}
		// Returns false when activity is null or a check failed, and true when listening started.
		return result;
	}

	@Override
	public final void onBeginningOfSpeech() {
	}

	@Override
	public final void onBufferReceived(byte[] buffer) {
	}

	@Override
	public final void onEndOfSpeech() {
		listener.onEnd();
	}

	@Override
	public final void onError(int error) {
		listener.onError(error);
	}

	@Override
	public final void onEvent(int eventType, Bundle params) {
	}

	@Override
	public final void onPartialResults(Bundle partialResults) {
	}

	@Override
	public final void onReadyForSpeech(Bundle params) {
		listener.onReady();
	}

	@Override
	public final void onResults(Bundle results) {
		try {
			// This key is the value of SpeechRecognizer.RESULTS_RECOGNITION.
			ArrayList<?> rests = results.getStringArrayList("results_recognition");
			ArrayList<String> strls = new ArrayList<String>();
			if (null != rests) {
				// Keeps at most the first ten hypotheses: 15 results give 10, and 3 give 3.
				for (int i = 0; i < (rests.size() < 10 ? rests.size() : 10); ++i) {
					strls.add((String) rests.get(i));
				}
			}
			listener.onResults(strls);
		} catch (Exception e) {
			ErrorReporter.reportException();
			listener.onResults(new ArrayList<String>());
		}
	}

	@Override
	public final void onRmsChanged(float rmsdB) {
		// The raw RMS level in dB is passed through unchanged as the volume.
		this.listener.onVolume(rmsdB);
	}
}
