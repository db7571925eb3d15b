/*
 * Counts how often each tag occurs in a CounterStat and flushes it on every fifth tag. recordText
 * is synchronized, so tick and flush run inside that lock.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.model.CounterStat;

final class TextEventStat extends BatchedStat {
	private CounterStat stat = new CounterStat();

	@SuppressWarnings("unused")
	final StatManager manager;

	public TextEventStat(StatManager own) {
		super(own, 5);
		this.manager = own;
	}

	public synchronized void recordText(String tag) {
		stat.increment(tag);
		tick();
	}

	@Override
	protected void flush() {
		stat.flush();
	}
}
