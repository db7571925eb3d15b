package com.uc.browser.pushnotify;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Runnable posted by PushNotifyView that sets the view GONE, but only while it is still attached
 * to a ViewGroup parent.
 */
final class ViewHideTask implements Runnable {

	final PushNotifyView view;

	ViewHideTask(final PushNotifyView v) {
		view = v;
	}

	@Override
	public final void run() {
		ViewParent parent = view.getParent();
		if (null != parent && parent instanceof ViewGroup) {
			view.setVisibility(View.GONE);
		}
	}
}
