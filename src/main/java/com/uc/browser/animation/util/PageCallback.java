/*
 * Lets GuideView's host react to its first drawn frame and to onOverScroll reports.
 */
package com.uc.browser.animation.util;

import android.view.View;

public interface PageCallback {
	void onFirstDraw();

	void onOverScroll(View view);
}
