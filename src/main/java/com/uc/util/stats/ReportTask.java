/*
 * Runnable that marks the shared StatsTimer as reported, and does nothing when it already is.
 */
package com.uc.util.stats;

final class ReportTask implements Runnable {

	@Override
	public final void run() {
		StatsTimer self = StatsTimer.getInstance();
		long last = self.lastTime;
		long start = self.startTime;

		StatsTimer self2 = StatsTimer.getInstance();
		if (self2.reported) {
			return;
		}
		self2.reported = true;
	}
}
