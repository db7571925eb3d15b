/*
 * Callback for a time update; PlayStatsTimeListener stores the value as seconds.
 */
package com.uc.browser.mediaplayer;

public interface TimeUpdateListener {
	public void onTimeUpdate(long span);
}
