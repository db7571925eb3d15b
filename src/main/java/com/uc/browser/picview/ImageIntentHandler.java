/*
 * Keeps one shared static bitmap, loaded from an image VIEW intent whose data URI contains the MMS
 * part prefix. handleViewIntent filters the intent, frees the old bitmap and loads the new one;
 * getCurrentBitmap hands it out and recycleBitmap frees it.
 */
package com.uc.browser.picview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.uc.upload.FileUtil;
import com.uc.util.text.StringUtils2;

public final class ImageIntentHandler {
	
	private static Bitmap currentBitmap;
	private static String mmsPartUri;
	private static String imageMimePrefix;

	public static void handleViewIntent(Context context, Intent intent) {
		if (intent == null || !"android.intent.action.VIEW".equals(intent.getAction()))
			return;
		final String mimeType = intent.getType();
		// A substring test, so a type of "image/png" passes.
		if (StringUtils2.isEmpty(mimeType) || !mimeType.contains(imageMimePrefix))
			return;
		Uri imageUri = intent.getData();
		if (imageUri != null) {
			String uriString = imageUri.toString();
			if (uriString != null && uriString.contains(mmsPartUri)) {
				// The previous bitmap is recycled before the load. Callers must not keep using a
				// bitmap from getCurrentBitmap after a new intent arrives.
				recycleBitmap();
				currentBitmap = FileUtil.loadBitmap(context, imageUri);
			}
		}
	}

	public static Bitmap getCurrentBitmap() {
		return currentBitmap;
	}

	public static void recycleBitmap() {
		if (currentBitmap != null)
			currentBitmap.recycle();
		// Cleared even when already null, so getCurrentBitmap never returns a recycled bitmap.
		currentBitmap = null;
	}

	static {
		currentBitmap = null;
		mmsPartUri = "content://mms/part";
		imageMimePrefix = "image/";
	}
}
