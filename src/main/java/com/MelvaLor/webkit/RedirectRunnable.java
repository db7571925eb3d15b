/*
 * Runnable posted by PosterLoader after a 3xx response. If the loader still holds a request, run
 * redirects it to the loader's new URL with the stored status and an empty header map.
 */
package com.MelvaLor.webkit;

import com.MelvaLor.Network.RedirectHandler;

import java.util.HashMap;

final class RedirectRunnable implements Runnable {

	final PosterLoader poster;

	RedirectRunnable(PosterLoader poster) {
		this.poster = poster;
	}

	@Override
	public final void run() {
		final PosterLoader loader = poster;
		if (loader.networkRequest != null) {
			final RedirectHandler client = loader.networkRequest;
			String loc = loader.url.toString();
			client.redirect(loc, loader.statusCode, new HashMap());
		}
	}

}
