/*
 * Suspendable adapter for one proxy. Suspending marks the proxy not visible, which makes canPlay
 * fail, and pauses the active video; resuming only marks it visible again. onSuspend pauses
 * without changing visibility.
 */
package com.MelvaLor.webkit;

import android.view.View;

final class VideoProxySuspendHandler implements Suspendable {

	final HTML5VideoViewProxy proxy;

	VideoProxySuspendHandler(HTML5VideoViewProxy owner) {
		this.proxy = owner;
	}

	@Override
	public final View getView() {
		View webview = proxy.webView;
		return webview;
	}

	@Override
	public final void setSuspended(boolean suspended) {
		proxy.visible = !suspended;
		if (suspended) {
			HTML5VideoViewProxy.pauseActive();
		}
	}

	@Override
	public final void onSuspend() {
		HTML5VideoViewProxy.pauseActive();
	}
}
