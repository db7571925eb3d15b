/*
 * Batches change notifications for the video download list. Activity and update events raise a
 * shared counter, and reset notifies observers and clears the counter.
 */
package com.uc.browser.myvideo.data2;

import android.os.Handler;

public final class RefreshCounter {
		private int count = 0;
		
		public RefreshCounter() {
		}
		
		private Handler handler = null;
		
		public final void reset() {
			VideoDownloadManager2 vm = DownloadManager.getVideoDownloadManager();
			vm.notifyDataChanged();
			count = 0;
			getHandler().removeMessages(1000);
		}		
		public final void onActivity() {
			count++;
			// The count is shared between both event types: after 45 onUpdate calls, the next
			// onActivity reaches 46 and resets at once. Below the threshold, at most one delayed
			// message is pending, and it forces a reset within 10 seconds.
			if (count >= 10) {
				reset();
			} else if (!getHandler().hasMessages(1000)) {
				getHandler().sendEmptyMessageDelayed(1000, 10000L);
			}
		}
		public final void onUpdate() {
			count++;
			if (count >= 50) {
				reset();
			}
		}
		
		/**
		 * Built lazily with Handler's no-argument constructor, so it uses the Looper of the thread
		 * that makes the first call.
		 */
		private Handler getHandler() {
			if (handler == null) {
				RefreshHandler h = new RefreshHandler(this);
				handler = h;
			}
			return handler;
		}

	}
