/*
 * Measures the milliseconds since construction on the uptime clock, which ignores wall-clock
 * changes and excludes deep sleep.
 */
package com.uc.browser.netdiag;

import android.os.SystemClock;

public final class ElapsedTimer {
	public long startTime;
	final NetworkDiagnoser diagnoser;

	public ElapsedTimer(NetworkDiagnoser diagnoser) {
		this.diagnoser = diagnoser;
		startTime = SystemClock.uptimeMillis();
	}

	public final long getElapsedTime() {
		return SystemClock.uptimeMillis() - startTime;
	}
}
