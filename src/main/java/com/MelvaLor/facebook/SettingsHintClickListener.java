/*
 * Forwards clicks to the settings window's listener2.onHintClicked, reading listener2 at each
 * click rather than when the listener is created.
 */
package com.MelvaLor.facebook;

import android.view.View;

final class SettingsHintClickListener implements android.view.View.OnClickListener {

	final FacebookSettingsWindow settingsWindow;

	SettingsHintClickListener(FacebookSettingsWindow settingsWindow) {
		this.settingsWindow = settingsWindow;
	}

	@Override
	public final void onClick(View v) {
		settingsWindow.listener2.onHintClicked();
	}
}
