/*
 * Forwards a click on the warning panel to the bar's listener with the bar's current safe state,
 * if a listener is set.
 */
package com.uc.widget.titlebar;

import android.view.View;

final class SafePanelClickListener implements View.OnClickListener {
	final BaseTitleBar bar;
	
	SafePanelClickListener(BaseTitleBar bar1) {
		bar = bar1;
	}
	
	@Override
	public final void onClick(View view) {
		if (this.bar.listener != null) {
			this.bar.listener.onSafeStateClicked(this.bar.safeState);
		}
	}
}
