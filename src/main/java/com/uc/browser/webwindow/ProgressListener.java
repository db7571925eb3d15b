/*
 * Picker listener that passes the chosen value straight to zoomTo on the current window's web
 * view. The call is skipped when that window has no web view.
 */
package com.uc.browser.webwindow;

import com.uc.widget.picker.OnMillisSetListener;

final class ProgressListener implements OnMillisSetListener {

	ProgressListener(WebWindowHost host) {
		owner = host;
	}

	@Override
	public final void onMillisSet(double millis) {
		WebWindow window = WebWindowHost.getCurrentWebWindow();
		if (window.webView != null) {
			window.webView.zoomTo(millis);
		}
	}
	
	final WebWindowHost owner;

}
