/*
 * Clears the address bar icon when run; BaseTitleBar posts it for delayed clears.
 */
package com.uc.widget.titlebar;

import android.graphics.drawable.Drawable;

final class ClearIconRunnable implements Runnable {
	final BaseTitleBar bar;
	
	ClearIconRunnable(BaseTitleBar bar1) {
		bar = bar1;
	}
	
	@Override
	public final void run() {
		bar.addressBar.setIconDrawable((Drawable)null);
	}
}
