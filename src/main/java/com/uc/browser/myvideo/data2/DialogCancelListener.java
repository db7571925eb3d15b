/*
 * Clears the showing flag of a shared EpisodeDialogState when the dialog is cancelled, so the
 * state no longer counts it as shown.
 */
package com.uc.browser.myvideo.data2;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
		final EpisodeDialogState state;
		public DialogCancelListener(EpisodeDialogState state) {
			this.state = state;
		}
		@Override
		public final void onCancel(DialogInterface arg0) {
			state.dialogShowing = false;
		}
	}
