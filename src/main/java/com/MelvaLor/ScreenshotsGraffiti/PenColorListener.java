/*
 * Sends a colour picked in the ColorPanel to the owning PenSettingView's preview and then to its
 * pen setting listener.
 */
package com.MelvaLor.ScreenshotsGraffiti;

final class PenColorListener implements ColorSelectListener {
	final PenSettingView owner;

	PenColorListener(PenSettingView view) {
		owner = view;
	}

	@Override
	public final void onColorSelected(int color) {
		owner.setPreviewColor(color);
		((PenSettingListener) owner.listener).onPenColorSelected(color);
	}
}
