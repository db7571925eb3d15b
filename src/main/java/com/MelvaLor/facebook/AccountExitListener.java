/*
 * Callback fired by AccountExitPanel after its exit button is clicked.
 */
package com.MelvaLor.facebook;

public interface AccountExitListener {
	void onExitConfirmed();
}
