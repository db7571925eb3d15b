package com.uc.addon.engine;

import android.os.Handler;

import com.uc.framework.NamedHandler;

import java.util.ArrayList;

/**
 * Batch dispatcher: collects items and delivers them to the callback
 * once no new item has arrived for the configured delay.
 */
public final class BatchDispatcher {

	private Handler handler;

	ArrayList pendingTokens;

	ArrayList pendingItems;

	private Runnable flushTask;

	private long delayMillis;

	BatchCallback callback;

	public BatchDispatcher() {
		this.pendingTokens = new ArrayList();
		this.pendingItems = new ArrayList();
		this.flushTask = new FlushTask(this);
		// Default delay is one second. The callback-only constructor uses three seconds.
		this.delayMillis = 1000L;
		this.handler = new NamedHandler(this.getClass().getName() + 29);
	}

	public BatchDispatcher(long delayMs, BatchCallback callback,
			Handler handler) {
		this.pendingTokens = new ArrayList();
		this.pendingItems = new ArrayList();
		this.flushTask = new FlushTask(this);
		// The default handler is still created before the given one replaces it.
		this.handler = new NamedHandler(this.getClass().getName() + 29);
		this.delayMillis = delayMs;
		this.callback = callback;
		this.handler = handler;
	}

	/** Convenience 1-arg constructor with 3000ms default delay. */
	public BatchDispatcher(BatchCallback callback) {
		this.pendingTokens = new ArrayList();
		this.pendingItems = new ArrayList();
		this.flushTask = new FlushTask(this);
		this.delayMillis = 3000L;
		this.callback = callback;
		this.handler = new NamedHandler(this.getClass().getName() + 29);
	}

	/**
	 * Append to both lists, then re-schedule the flush task.
	 */
	public final void add(Object item) {
		synchronized (this.pendingTokens) {
			// One null placeholder per item keeps the token list as long as the item list.
			this.pendingTokens.add((Object) null);
		}
		synchronized (this.pendingItems) {
			this.pendingItems.add(item);
		}
		// Removing and re-posting restarts the timer, so adds arriving within the delay keep
		// postponing the flush. With 1000 ms and adds at 0 and 800 ms, the flush runs at 1800 ms.
		this.handler.removeCallbacks(this.flushTask);
		this.handler.postDelayed(this.flushTask, this.delayMillis);
	}
}
