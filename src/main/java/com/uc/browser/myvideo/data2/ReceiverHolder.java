/*
 * Owns a DownloadReceiver bound to itself, a context, and the list of tasks that the receiver
 * paused while offline.
 */
package com.uc.browser.myvideo.data2;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ReceiverHolder {
		BroadcastReceiver receiver = new DownloadReceiver(this);
		Context context = null;
		List items = null;
		
		public ReceiverHolder(Context c) {
			context = c;
			items = new ArrayList();
		}

	}
