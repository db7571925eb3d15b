/*
 * Clears the showing flag of a shared EpisodeDialogState when the dialog is dismissed; together
 * with DialogCancelListener, both ways of closing reset it.
 */
package com.uc.browser.myvideo.data2;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
		final EpisodeDialogState state;
		public DialogDismissListener(EpisodeDialogState state) {
			this.state = state;
		}
		@Override
		public final void onDismiss(DialogInterface arg0) {
			state.dialogShowing = false;
		}
	}
