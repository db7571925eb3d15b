/*
 * Reflective InvocationHandler for a dynamic proxy: any call, whatever the method or arguments,
 * invalidates the WebView of the second proxy passed to the constructor and returns null.
 */
package com.MelvaLor.webkit;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class InvalidateHandler implements InvocationHandler {

	final HTML5VideoViewProxy ownerProxy;
	HTML5VideoViewProxy proxy;

	public InvalidateHandler(HTML5VideoViewProxy owner, HTML5VideoViewProxy proxy) {
		this.ownerProxy = owner;
		this.proxy = null;
		this.proxy = proxy;
	}

	@Override
	public final Object invoke(Object proxy, Method method, Object[] args) {
		final HTML5VideoViewProxy webViewProxy = this.proxy;
		WebView webView = webViewProxy.webView;
		webView.invalidate();
		return null;
	}
}
