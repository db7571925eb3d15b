/*
 * Resets its RefreshCounter on every message it receives, which is how the counter's delayed
 * refresh fires.
 */
package com.uc.browser.myvideo.data2;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
		final RefreshCounter counter;
		RefreshHandler(RefreshCounter counter) {
			super();
			this.counter = counter;
		}
		@Override
		public final void handleMessage(Message msg) {
			counter.reset();
		}
	}
