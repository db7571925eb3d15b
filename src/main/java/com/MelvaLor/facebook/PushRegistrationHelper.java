/*
 * Static checks for push support and for registration; each turns any exception into false after
 * reporting it. Support means both GCMRegistrar checks, device and manifest, pass without
 * throwing. Registration means a non-empty C2DM id on legacy devices, and GCMRegistrar's own
 * registered flag otherwise.
 */
package com.MelvaLor.facebook;

import android.content.Context;

import com.google.android.c2dm.C2DMessaging;
import com.google.android.gcm.GCMRegistrar;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.text.StringUtils2;

/**
 * return false if no push-related permissions found, otherwise true
 */
final class PushRegistrationHelper {

	public static boolean isPushAvailable(Context context) {
		try {
			GCMRegistrar.checkDevice(context);
			GCMRegistrar.checkManifest(context);
			return true;
		} catch (Exception e) {
			ErrorReporter.reportWarning();
			return false;
		}
	}

	public static boolean isPushRegistered(Context context) {
		try {
			//Determine push service is registered or not. 
			return FacebookPushManager.isLegacyDevice() 
					? !StringUtils2.isEmpty(C2DMessaging.getRegistrationId(context))
							: GCMRegistrar.isRegistered(context);
		} catch (Exception e) {
			ErrorReporter.reportError();
		}
		return false;
	}
}
