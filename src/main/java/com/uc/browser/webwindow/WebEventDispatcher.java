/*
 * A single shared dispatcher that holds one list of weakly referenced listeners for each event
 * type.
 */
package com.uc.browser.webwindow;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class WebEventDispatcher {

	private static byte nextTypeId = 0;

	public static final byte defaultType = nextId();

	/**
	 * Hands out type ids in order. Class setup runs top to bottom: defaultType takes 0 and the
	 * array-size call takes 1, so there is exactly one list, for type 0.
	 */
	private static byte nextId() {
		return nextTypeId++;
	}

	private static WebEventDispatcher instance = new WebEventDispatcher();

	private static final ArrayList[] listenerLists = new ArrayList[nextId()];
	
	static {
		for (int i = 0; i < nextTypeId - 1; i++)
			listenerLists[i] = new ArrayList();
	}
	
	private WebEventDispatcher() {
	}

	public static WebEventDispatcher getInstance() {
		return instance;
	}

	/**
	 * 通知监听器
	 */
	public final synchronized boolean notifyListeners(WebEvent webEvent) {
		// Every live listener is called, even after one has handled the event, and references that
		// have been collected are skipped. The result is true if any listener returned true.
		boolean curEventHandled = false;
		for (int i = 0; i < listenerLists[webEvent.type].size(); i++) {
			WeakReference liveListener = ((WeakReference) listenerLists[webEvent.type].get(i));
			WebEventListener webEventListener = (WebEventListener) liveListener.get();
			if (webEventListener != null)
				curEventHandled |= webEventListener.handleEvent();
		}
		return curEventHandled;
	}
}
