/*
 * Table that gives five states (PENDING, SWITCHED_OFF, REGISTRATION_FAILED, UNSUPPORTED and
 * LOGGED_IN) the labels 1 to 5 at index state minus one; every other entry stays 0.
 */
package com.MelvaLor.facebook;

/**
 * Maps each FacebookState value to its case number in a switch.
 */
final class StateSwitchMap {
	static final int[] cases = new int[FacebookState.values().length];

	static {
		try {
			cases[FacebookState.PENDING - 1] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			cases[FacebookState.SWITCHED_OFF - 1] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			cases[FacebookState.REGISTRATION_FAILED - 1] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			cases[FacebookState.UNSUPPORTED - 1] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			cases[FacebookState.LOGGED_IN - 1] = 5;
		} catch (NoSuchFieldError e) {
		}
	}
}
