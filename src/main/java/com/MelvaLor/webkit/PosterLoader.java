/*
 * Downloads a video poster image as a RequestListener. onStatus and onHeaders record the status
 * and headers, onData appends body chunks to a buffer, and onEndData decodes that buffer into a
 * Bitmap and hands it to HTML5VideoViewProxy.postPoster when the status was 200. A 3xx status
 * instead reads a new URL from the response headers and posts a RedirectRunnable, which redirects
 * the stored networkRequest. Most other listener callbacks do nothing or return null or false.
 * releaseRequest cancels the request and decrements a static counter shared by all loaders,
 * stopping the shared RequestQueue when it reaches zero.
 */
package com.MelvaLor.webkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;

import com.MelvaLor.Network.ConnectionTimer;
import com.MelvaLor.Network.RequestListener;
import com.MelvaLor.Network.RedirectHandler;
import com.MelvaLor.Network.RequestQueue;
import com.MelvaLor.Network.ResponseHeaders;
import com.MelvaLor.Network.stats.NetworkCookieSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

final class PosterLoader implements RequestListener {

	/**
	 * Last status seen by onStatus; it picks the branch in onEndData, and RedirectRunnable passes
	 * it on to redirect.
	 */
	int statusCode;
	URL url;
	/**
	 * Shared by all instances: releaseRequest decrements activeCount and, when it reaches zero,
	 * stops and drops sharedLoader.
	 */
	static RequestQueue sharedLoader;
	static int activeCount = 0;
	private Handler handler;
	final HTML5VideoViewProxy proxy;
	RedirectHandler networkRequest;
	private ResponseHeaders responseHeaders;
	private ByteArrayOutputStream responseBuffer;

	public PosterLoader(String uriString, HTML5VideoViewProxy owner) {
		try {
			// A malformed URI leaves url null instead of throwing out of the constructor.
			this.url = new URL(uriString);
		} catch (MalformedURLException ex) {
			this.url = null;
		}
		proxy = owner;
		// The Handler binds to the Looper of the constructing thread, so redirects are later run
		// on that thread.
		this.handler = new Handler();
	}

	@Override
	public final String getUserAgent() {
		return null;
	}

	@Override
	public final void onRequestSent() {
		return;
	}

	@Override
	public final void onRetry(int err) {
		return;
	}

	@Override
	public final void onTimeout(int err) {
		return;
	}

	@Override
	public final String getRequestUrl() {
		return null;
	}

	@Override
	public final String getReferer() {
		return null;
	}

	@Override
	public final String getCookie() {
		return null;
	}

	@Override
	public final boolean isCancelled() {
		return false;
	}

	@Override
	public final boolean isSynchronous() {
		return false;
	}

	@Override
	public final boolean isHeadRequest() {
		return false;
	}

	@Override
	public final boolean isPreload() {
		return false;
	}

	@Override
	public final boolean isBackground() {
		return false;
	}

	@Override
	public final void setPriority(int err) {
		return;
	}

	@Override
	public final ConnectionTimer getConnectionTimer() {
		return null;
	}

	@Override
	public final NetworkCookieSource getCookieSource() {
		return null;
	}

	@Override
	public final void setCookieSource(NetworkCookieSource source) {
		return;
	}

	@Override
	public final void onCancelled() {
		return;
	}

	@Override
	public final Context getContext() {
		return null;
	}

	@Override
	public final boolean isCacheable() {
		return false;
	}

	@Override
	public final void onProgress(int err, long len, long duration) {
		return;
	}

	@Override
	public final void onExtraEvent(int err, Bundle extras) {
		return;
	}

	@Override
	public final void setRequestHandle(RedirectHandler handler) {
		return;
	}

	@Override
	public final void onStatus(int err1, int err2, int status, String reason) {
		statusCode = status;
	}

	@Override
	public final void onHeaders(ResponseHeaders headers) {
		responseHeaders = headers;
	}

	/**
	 * The buffer is created lazily on the first chunk. Only the first size bytes of buf are
	 * appended.
	 */
	@Override
	public final void onData(byte[] buf, int size) {
		if (responseBuffer == null) {
			responseBuffer = new ByteArrayOutputStream();
		}
		responseBuffer.write(buf, 0, size);
	}

	/**
	 * Only 200 and 300–399 get special handling; for any other status the buffered body is kept
	 * until onError or the next closeBuffer.
	 */
	@Override
	public final void onEndData() {
		if (statusCode == 200) {
			if (responseBuffer != null && responseBuffer.size() > 0) {
				byte[] chunk = responseBuffer.toByteArray();
				// Decodes all buffered bytes. A decode failure gives null, and that null is still
				// posted to the proxy.
				Bitmap bitmap = BitmapFactory.decodeByteArray(chunk, 0, responseBuffer.size());
				HTML5VideoViewProxy.postPoster(proxy, bitmap);
			}
			closeBuffer();
		} else if (statusCode >= 300 && statusCode < 400) {
			closeBuffer();
			// The redirect target is read from the header values array at index 5. A malformed
			// value sets url to null, and then no redirect is posted.
			final String location = responseHeaders.values[5];
			try {
				url = new URL(location);
			} catch (MalformedURLException ex) {
				url = null;
			}
			if (url != null) {
				// The redirect runs later on the handler's thread, not inside this callback.
				Runnable runnable = new RedirectRunnable(this);
				handler.post(runnable);
			}
		}
	}

	@Override
	public final void onError(int err, String desc) {
		closeBuffer();
	}

	/**
	 * The buffer is nulled in finally even if close throws, so the next onData starts a new one.
	 */
	private void closeBuffer() {
		if (responseBuffer != null) {
			try {
				responseBuffer.close();
			} catch (IOException ex) {
			} finally {
				responseBuffer = null;
			}
		}
	}

	public final void releaseRequest() {
		if (networkRequest != null) {
			networkRequest.cancel();
			networkRequest = null;
		}
		// A count of 0 is left unchanged, so it never goes negative. A count of 1 drops to 0,
		// which stops the shared queue and clears it.
		if (activeCount != 0 && --activeCount == 0) {
			sharedLoader.stopThreads();
			sharedLoader = null;
		}
	}
}
