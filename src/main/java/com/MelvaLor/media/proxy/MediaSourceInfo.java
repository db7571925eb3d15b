/*
 * Extends SourceInfo with the proxy-side data of one media source: its local proxy url, redirect
 * target, Last-Modified date, content type and a PlayerCore entry. The SourceInfo constructor
 * derives proxyUrl at once, and toHeaders turns the other fields into HTTP response headers. copy
 * gives its own Date but shares the other references.
 */
package com.MelvaLor.media.proxy;

import com.MelvaLor.Public.Interface.media.proxy.SourceInfo;
import com.MelvaLor.Public.Interface.media.proxy.SourceType;
import com.MelvaLor.media.proxy.http.HttpUrl;
import com.MelvaLor.media.util.PlayerCore;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class MediaSourceInfo extends SourceInfo {

	public String proxyUrl;
	/** Where the source redirected to (a 301 or 303); empty or null without one. */
	String url302;
	Date lastModified;
	String contentType;
	public PlayerCore cacheEntry;

	@Override
	public final SourceInfo clone() {
		return copy();
	}

	@Override
	public final void clear() {
		super.clear();
		cacheEntry = null;
		proxyUrl = null;
		url302 = null;
		lastModified = null;
		contentType = null;
	}

	public final MediaSourceInfo copy() {
		return new MediaSourceInfo(this);
	}

	private MediaSourceInfo(MediaSourceInfo sourceInfo) {
		super(sourceInfo);
		proxyUrl = sourceInfo.proxyUrl;
		if (sourceInfo.lastModified != null) {
			lastModified = (Date) sourceInfo.lastModified.clone();
		}
		contentType = sourceInfo.contentType;
		cacheEntry = sourceInfo.cacheEntry;
	}

	/**
	 * Sets only url and userAgent, so proxyUrl stays null until buildProxyUrl runs.
	 */
	MediaSourceInfo(UrlRequest urlRequest) {
		url = urlRequest.url;
		userAgent = urlRequest.userAgent;
	}

	MediaSourceInfo(SourceInfo info) {
		super(info);
		buildProxyUrl();
	}

	/**
	 * For type -1 proxyUrl is empty. Otherwise it is the service base url, a slash and the url's
	 * hash code, which may be negative (e.g. "/-12345"). Type 0 then appends the url's own suffix,
	 * and any other type appends a dot and the type's file extension.
	 */
	final void buildProxyUrl() {
		if (type == -1) {
			proxyUrl = "";
		} else {
			proxyUrl = ProxyHolder.service.getBaseUrl() + "/" + url.hashCode();
			if (type == 0) {
				String suffix = HttpUrl.parse(url).getSuffix();
				proxyUrl += suffix;
			} else {
				proxyUrl += "." + SourceType.getFileExt(type); 
			}
		}
	}

	public final Map toHeaders(Map headers) {
		if (lastModified != null)
			headers.put("Last-Modified", ProxyUtils.formatDate(lastModified));
		if (id != null)
			headers.put("ETag", "\"" + id + "\"");
		if (contentType != null)
			headers.put("Content-Type", contentType);
		return headers;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder(512);
		sb.append("[url: ").append(url).append("]");
		if (proxyUrl != null && !proxyUrl.equals(url))
			sb.append("[proxyUrl: ").append(proxyUrl).append("]");
		for (Map.Entry e : (Set<Map.Entry>) toHeaders(new HashMap()).entrySet())
			sb.append("[").append((String) e.getKey()).append(": ").append((String) e.getValue()).append("]");
		sb.append("[type: ").append(SourceType.desc(type)).append("]");
		// Long.MAX_VALUE marks an unknown length.
		sb.append("[length: ").append(length == Long.MAX_VALUE ? "unknown" : String.valueOf(length)).append("]");
		sb.append("[keyDataPos: ").append(keyDataPosition).append("]");
		return sb.toString();
	}

	final String getEffectiveUrl() {
		return ProxyUtils.isEmpty(url302) ? url : url302;
	}
}
