/*
 * Base for stats that count records and call the subclass's flush once the count reaches a
 * threshold set at construction.
 */
package com.MelvaLor.business.stat;

abstract class BatchedStat {
	private int threshold;
	private int count = 0;

	@SuppressWarnings("unused")
	private final StatManager manager;

	public BatchedStat(StatManager own, int flushThreshold) {
		this.manager = own;
		this.threshold = flushThreshold;
	}

	protected final void tick() {
		count ++ ;
		if (count >= threshold) {
			flush();
			// The count resets after each flush. A threshold of 0 or 1 flushes on every tick.
			count = 0;
		}
	}

	protected abstract void flush();
}
