/*
 * Records the page context for a media element: a name plus, when a WebView is given, its settings
 * and URL read at construction time, or a header map when built without a view. toString renders
 * the name, the live page title and the URL.
 */
package com.MelvaLor.MediaPlayer;

import com.MelvaLor.webkit.WebSettings;
import com.MelvaLor.webkit.WebView;

import java.util.Map;

public final class PageInfo {
	public String url;
	public WebSettings settings;
	public String name;

	public Map headers;
	public WebView webView;

	public PageInfo(String string, Map headers) {
		// Without a WebView, url and settings stay null.
		this(null, string);
		this.headers = headers;
	}

	public PageInfo(WebView webView, String string) {
		if (webView != null) {
			this.settings = webView.getWebSettings();
			// URL and settings are read once here; later navigation of the WebView does not update
			// them.
			this.url = webView.getUrl();
		}
		this.name = string;
		this.headers = null;
		this.webView = webView;
	}

	@Override
	public final String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		String title = null;
		// The title is read at each call: name "v", title "T" and url "u" give "v^v^T(u)", while a
		// missing or empty title gives "v(u)".
		if (this.webView != null) {
			title = this.webView.getTitle();
		}
		if (title != null && title.length() > 0) {
			title = new StringBuilder().append(this.name).append("^v^")
					.append(title).toString();
		} else {
			title = this.name;
		}
		stringBuilder.append(title).append("(").append(this.url).append(")");
		return stringBuilder.toString();
	}
}
