/*
 * Adds one StatGroup holding a host, an offset, a rule state and "pv" 1 to a StatEventFactory, and
 * flushes after every record because the threshold is 1.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatEventFactory;
import com.MelvaLor.business.stat.core.item.StatGroup;

public final class ScriptDelayStat extends BatchedStat {
	private StatEventFactory stat = new StatEventFactory(StatCategory.CORE_STAT, "u3pb_script_delay", "h", "t", "w");

    @SuppressWarnings("unused")
	final StatManager manager;

	public ScriptDelayStat(StatManager own) {
		super(own, 1);
		this.manager = own;
	}

	public void record(String host, int maxOffset, int ruleState) {
		// Empty hosts are dropped without counting toward the threshold. A null host throws.
		if (host.length() != 0) {
			StatGroup group = StatEventFactory.newGroup();
			group.putString("h", host);
			group.putInt("t", maxOffset);
			group.putInt("w", ruleState);
			group.putInt("pv", 1);
			stat.addGroup(group);
			tick();
		}
	}

	@Override
	protected void flush() {
		stat.flush();
	}
}
