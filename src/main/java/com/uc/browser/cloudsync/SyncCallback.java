/*
 * Callback contract for receiving synced items, with start, finish and cancellation checks.
 */
package com.uc.browser.cloudsync;

import java.util.ArrayList;

public abstract interface SyncCallback
{
	public void onItems(ArrayList items);

	public boolean isCancelled();

	public void onFinish();

	public void onStart();
}
