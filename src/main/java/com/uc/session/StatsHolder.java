package com.uc.session;

public final class StatsHolder {

	public final StatsSwitch state;

	/**
	 * Created eagerly at class load, so getInstance never returns null.
	 */
	private static StatsHolder instance = new StatsHolder();

	private StatsHolder() {
		this.state = new StatsSwitch();
	}

	public static StatsHolder getInstance() {
		return instance;
	}
}
