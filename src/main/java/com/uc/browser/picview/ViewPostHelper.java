/*
 * Queues the runnable on the view's message queue with a 16 ms delay through postDelayed.
 */
package com.uc.browser.picview;

import android.view.View;

public final class ViewPostHelper {

	public static void postNextFrame(View view, Runnable runnable) {
		view.postDelayed(runnable, 16);
	}

}
