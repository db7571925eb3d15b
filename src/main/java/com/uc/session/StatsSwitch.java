package com.uc.session;

/**
 * Enabling stamps the current time; disabling resets the start time to zero.
 */
public final class StatsSwitch {

	private long startTime = 0;

	public boolean enabled = false;
	
	StatsSwitch() {
	}

	public final void setEnabled(boolean value) {
		enabled = value;
		if(enabled) {
			startTime = System.currentTimeMillis();
		} else {
			startTime = 0;
		}
	}
}
