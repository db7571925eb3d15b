/*
 * Click listener that dismisses the stored ActivityHolder dialog when the view it is set on is
 * clicked.
 */
package com.uc.widget.dialog;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final ActivityHolder dialog;

	DismissClickListener(ActivityHolder dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
	}
}
