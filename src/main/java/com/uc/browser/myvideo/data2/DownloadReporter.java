package com.uc.browser.myvideo.data2;

import android.content.Context;

import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;

// Exposes the framework's shared dispatcher and context to this package.
public final class DownloadReporter extends ModelListener {
		/**
		 * Static accessors that let code without a listener instance reach the inherited fields.
		 */
		public static MessageDispatcher getDispatcher() {
			return mDispatcher;
		}
		public static Context getContext() {
			return mContext;
		}
}
