/*
 * A lazily created singleton that keeps one active OnVideoOccupiedListener. addListener calls
 * onVideoOccupied on each other registered listener and removes it, then stores the new one.
 */
package io.vov.vitamio.widget;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class VideoCountManager  {
	private static VideoCountManager mInstance = null;
	private Set mListeners = new HashSet();

	public static VideoCountManager getInstance() {
		if (mInstance == null) {
			mInstance = new VideoCountManager();
		}
		return mInstance;
	}

	private VideoCountManager() {}

	/**
	 * Re-adding a listener that is already registered does not notify that listener. Passing null
	 * notifies and removes the others but registers nothing.
	 */
	public void addListener(OnVideoOccupiedListener listener) {
		Iterator iterator = mListeners.iterator();
		while (iterator.hasNext()) {
			OnVideoOccupiedListener former = (OnVideoOccupiedListener)iterator.next();
			if (former != listener) {
				former.onVideoOccupied();
				removeListener(former);
			}
		}
		if (listener != null) {
			mListeners.add(listener);
		}
	}

	public void removeListener(OnVideoOccupiedListener listener) {
		mListeners.remove(listener);
	}

	/**
	 * Returns whichever element the HashSet iterator yields first, or null when the set is empty.
	 */
	public OnVideoOccupiedListener getListener() {
		Iterator iterator = mListeners.iterator();
		if (iterator.hasNext()) {
			return (OnVideoOccupiedListener)iterator.next();
		}
		return null;
	}

}
