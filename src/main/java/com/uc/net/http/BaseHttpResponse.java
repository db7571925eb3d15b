/*
 * Holds the result of an executed request: the connection address, status line, MIME type,
 * charset, body stream and a parsed header set. Setters fill these fields and final getters read
 * them back. Each header getter forwards to the headers object and returns null when it is absent;
 * getContentLength returns 0L in that case. getParam gives the last value of a repeated header.
 * getHeaderLine and getSetCookie give the values joined into one string.
 */
package com.uc.net.http;

import java.io.InputStream;
import java.net.InetAddress;

/**
 * <p> HTTP Response Result</P>
 * <p> HttpRequest's response.</P>
 *
 */
public abstract class BaseHttpResponse implements com.uc.net.HttpResponse {
	/**
	 * getBody and getInputStream both return this same field, so whatever reads it first consumes
	 * the stream for the other.
	 */
	protected InputStream body;
	protected InetAddress remoteAddress;
	protected int remotePort;
	protected String mimeType;
	protected String charset;
	protected int statusCode;
	protected String reasonPhrase;
	
	/**
	 * Public and may be null; while it is null every header getter returns null, or 0 for the
	 * content length.
	 */
	public ResponseHeaders headers;
	
	@Override
	public final String getRemoteIp() {
		return (remoteAddress != null) ? remoteAddress.getHostAddress() : null;
	}

	@Override
	public final String getRemoteHost() {
		// InetAddress.getHostName may perform a reverse DNS lookup, so this call can block where
		// getRemoteIp does not.
		return (remoteAddress != null) ? remoteAddress.getHostName() : null;
	}

	public final void setRemoteAddress(InetAddress address) {
		this.remoteAddress = address;
	}

	@Override
	public final int getRemotePort() {
		return remotePort;
	}

	public final void setRemotePort(int port) {
		this.remotePort = port;
	}

	@Override
	public final String getMimeType() {
		return mimeType;
	}

	public final void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	@Override
	public final String getCharset() {
		return charset;
	}

	public final void setCharset(String charset) {
		this.charset = charset;
	}

	@Override
	public final int getStatusCode() {
		return statusCode;
	}

	public final void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	@Override
	public final String getReasonPhrase() {
		return reasonPhrase;
	}

	public final void setReasonPhrase(String reasonPhrase) {
		this.reasonPhrase = reasonPhrase;
	}

	@Override
	public final HeaderField[] getHeaders() {
		return (headers != null) ? headers.getHeaderFields() : null;
	}

	@Override
	public final String getHeader(String name) {
		return (headers != null) ? headers.getHeader(name) : null;
	}
	
	@Override
	public final String getParam(String name) {
		// Uses the last occurrence of a repeated header. getHeader may choose differently, because
		// it calls a separate method on the headers object.
		return (headers != null) ? headers.getLastHeader(name) : null;
	}
	
	@Override
	public final String getHeaderLine(String name) {
		// Same header, but all occurrences are joined into a single string; getSetCookie relies on
		// this to collect every Set-Cookie line.
		return (headers != null) ? headers.getJoinedHeader(name) : null;
	}
	
	@Override
	public final String[] getHeaderValues(String name) {
		return (headers != null) ? headers.getHeaderValues(name) : null;
	}

	@Override
	public final String getLastModified() {
		return (headers != null) ? headers.getLastModified() : null;
	}

	@Override
	public final String getExpires() {
		return (headers != null) ? headers.getExpires() : null;
	}

	@Override
	public final String getEtag() {
		return (headers != null) ? headers.getEtag() : null;
	}
	
	@Override
	public final String getContentEncoding() {
		return (headers != null) ? headers.getContentEncoding() : null;
	}
	
	@Override
	public final long getContentLength() {
		return (headers != null) ? headers.getContentLength() : 0L;
	}
	
	@Override
	public final String getContentType() {
		return (headers != null) ? headers.getContentType() : null;
	}
	
	@Override
	public final String getProxyAuthenticate() {
		return (headers != null) ? headers.getProxyAuthenticate() : null;
	}
	
	@Override
	public final String getWwwAuthenticate() {
		return (headers != null) ? headers.getWwwAuthenticate() : null;
	}
	
	@Override
	public final InputStream getBody() {
		return body;
	}
	
	public final InputStream getInputStream() {
		return body;
	}

	public final void setBody(InputStream body) {
		this.body = body;
	}
	
	@Override
	public final String getLocation() {
		return (headers != null) ? headers.getLocation() : null;
	}
	
	@Override
	public final String getContentDisposition() {
		return (headers != null) ? headers.getContentDisposition() : null;
	}
	
	@Override
	public final String getRawField() {
		// Exposes the headers object's value field directly, without parsing.
		return (headers != null) ? headers.value : null;
	}
	
	@Override
	public final String getAcceptRanges() {
		return (headers != null) ? headers.getAcceptRanges() : null;
	}
	
	@Override
	public final String getCacheControl() {
		return (headers != null) ? headers.getCacheControl() : null;
	}
	
	@Override
	public final String getSetCookie() {
		return (headers != null) ? headers.getJoinedHeader("Set-Cookie") : null;
	}
	
	@Override
	public final String[] getHeaderNames() {
		return (headers != null) ? headers.getHeaderNames() : null;
	}
	
	@Override
	public final String getPragma() {
		return (headers != null) ? headers.getPragma() : null;
	}
	
	@Override
	public final String getCrossDomainPolicies() {
		return (headers != null) ? headers.getCrossDomainPolicies() : null;
	}
}
