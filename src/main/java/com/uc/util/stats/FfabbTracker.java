package com.uc.util.stats;

import com.MelvaLor.model.StatsModel;

public final class FfabbTracker {
	public boolean active;
	public long startTime;
	public int position;
	public int count;

	private static FfabbTracker instance;

	public static FfabbTracker getInstance() {
		if (instance == null) {
			instance = new FfabbTracker();
		}
		return instance;
	}

	// 给出事件的ID
	public final void onEvent(int event) {
		if (active && position == event && !(count > 1) && !(System.currentTimeMillis() - startTime > 30000)) {
			// 有待处理的事件 + 相同的事件 + 次数不超过1次且间隔在30s内
			StatsModel.addCustomStats("ffabb_003");
		}
		// Cleared on every call, match or not, so a active event is counted at most once.
		active = false;
		count = 0;
	}
}
