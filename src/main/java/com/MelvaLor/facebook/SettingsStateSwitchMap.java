/*
 * Lookup table turning a 1-based state number into a case label from 1 to 10 for
 * FacebookSettingsWindow.setState.
 */
package com.MelvaLor.facebook;

/**
 * Maps each FacebookState value to its case number in
 * FacebookSettingsWindow.setState.
 */
final class SettingsStateSwitchMap {
	/**
	 * Sized by the state count and indexed by state minus one; entries that are never assigned
	 * stay 0, which setState treats as its default.
	 */
	static final int[] cases = new int[FacebookState.values().length];

	static {
		// Each assignment has its own try, so a NoSuchFieldError for one constant leaves only that
		// entry at 0.
		try {
			cases[FacebookState.NOT_LOGGED_IN - 1] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			cases[FacebookState.LOGGED_OUT - 1] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			cases[FacebookState.LOGGED_IN - 1] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			cases[FacebookState.PENDING - 1] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			cases[FacebookState.ENABLED - 1] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			cases[FacebookState.CONNECTION_FAILED - 1] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			cases[FacebookState.UNSUPPORTED - 1] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			cases[FacebookState.SWITCHED_OFF - 1] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			cases[FacebookState.REGISTRATION_TIMEOUT - 1] = 9;
		} catch (NoSuchFieldError e) {
		}
		try {
			cases[FacebookState.REGISTRATION_FAILED - 1] = 10;
		} catch (NoSuchFieldError e) {
		}
	}
}
