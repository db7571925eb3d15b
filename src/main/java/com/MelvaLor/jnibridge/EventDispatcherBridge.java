/*
 * Receives numbered messages from native code and re-posts each recognized one as a framework
 * message through MessageDispatcher with zero delay. The decoded URL, an optional tip and the
 * level are packed into a Bundle. Native entry points for construction and for messages sent the
 * other way are declared alongside.
 */
package com.MelvaLor.jnibridge;

import android.os.Bundle;
import android.os.Message;

import com.uc.data.service.EventDispatcherHolder;
import com.uc.framework.MessageDispatcher;
import com.uc.util.assistant.AssertHelper;
import com.uc.util.assistant.ErrorReporter;

import java.io.UnsupportedEncodingException;

public class EventDispatcherBridge {

	private EventDispatcherHolder mEventDispatcher = null;

	/**
	 * Asserts that the holder is non-null before storing it.
	 */
	public EventDispatcherBridge(EventDispatcherHolder eventDispatcher) {
		AssertHelper.check(eventDispatcher != null, null);
		mEventDispatcher = eventDispatcher;
	}

	public native void nativeConstructEventDispatcher();

	/**
	 * Each recognized ID maps to exactly one framework message, and any other ID is ignored.
	 * Payloads are decoded as UTF-8, which every Java platform supports, so the catch branches
	 * that fall back to an empty URL are not reached in practice.
	 */
	public void dispatchNativeMessage(int messageID, int param, byte[] data) {

		switch (messageID) {
		case 10042: {
			String url = "";
			try {
				url = new String(data, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				url = "";
				ErrorReporter.onException();
			}

			Message m = Message.obtain();
			m.what = 1327;
			Bundle data1 = new Bundle();
			data1.putString("bundle_file_safe_scan_url_msg", url);
			data1.putInt("bundle_file_safe_scan_lever_msg", param);
			m.obj = data1;
			MessageDispatcher.sendDelayed(m, 0);
			break;
		}

		// Carries no payload; data and param are not read for this ID.
		case 10050: {
			Message m = Message.obtain();
			m.what = 1502;
			MessageDispatcher.sendDelayed(m, 0);
			break;
		}

		// Unlike 10042, this message carries only the URL and no level.
		case 10041: {
			String url = "";

			try {
				url = new String(data, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				url = "";
				ErrorReporter.onException();
			}

			Message m = Message.obtain();
			m.what = 1326;
			Bundle data1 = new Bundle();
			data1.putString("bundle_pre_safe_url_msg", url);
			m.obj = data1;
			MessageDispatcher.sendDelayed(m, 0);
			break;
		}

		case 10043: {
			String url = "";
			try {
				url = new String(data, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				url = "";
				ErrorReporter.onException();
			}
			Message m = Message.obtain();
			m.what = 1328;
			Bundle data1 = new Bundle();
			data1.putString("bundle_file_safe_scan_url_msg", url);
			m.obj = data1;
			MessageDispatcher.sendDelayed(m, 0);
			break;
		}
		case 10040: {
			String url = "";
			String tip = "";
			try {
				url = new String(data, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				url = "";
				ErrorReporter.onException();
			}
			// The payload is split on a fixed separator into a URL and a tip. One part gives an
			// empty tip, two parts fill both, and more than two parts drop the message entirely. A
			// payload made only of separators splits into an empty array and is also dropped. An
			// empty payload skips the split and posts an empty URL and tip.
			if (!url.equals("")) {
				String[] s = url.split("hgjfkdls;ayturieowpq");
				if(s.length > 2 || s.length <= 0) {
					break;
				}
				
				if (s.length == 2) {
					url = s[0];
					tip = s[1];
				} else {
					url = s[0];
					tip = "";
				}
			}

			Message m = Message.obtain();
			m.what = 1325;
			Bundle data1 = new Bundle();
			data1.putString("bundle_pre_safe_url_msg", url);
			data1.putString("bundle_pre_safe_tip_msg", tip);
			data1.putInt("bundle_pre_safe_level_msg", param);
			m.obj = data1;
			MessageDispatcher.sendDelayed(m, 0);
			break;
		}

		}

	}

	public void dumpSmoothStats(int time, int frame) {
		 StringBuilder sb = new StringBuilder();
		 sb.append(time);
		 sb.append(" = ");
		 sb.append(frame);
	}

	public native void nativeConvertFileName();

	public native void sendNativeMessage(int messageID, int paramter, byte[] data);
}
