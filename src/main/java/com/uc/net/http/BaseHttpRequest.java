/*
 * Base for HTTP requests that parses the URL once and keeps the target host for later use. setUrl
 * must run before getHttpHost, which throws until a host exists. Subclasses supply sending,
 * aborting and entity handling.
 */
package com.uc.net.http;

import com.uc.net.util.UrlParser;

public abstract class BaseHttpRequest implements com.uc.net.HttpRequest {
	
	private UrlParser urlParser;
	private TargetHost httpHost;
	
	/**
	 * Set the url for the request and update the "Host" header.
	 * 
	 * @param url
	 */
	public void setUrl(String url) {
		// Each call replaces both the parsed URL and the target host, so a redirect through setUrl
		// also rewrites the Host header.
		urlParser = new UrlParser(url);
		httpHost = new TargetHost(
				urlParser.host, urlParser.port, urlParser.scheme);			
				
		if (httpHost == null) {
			throw new IllegalStateException("make sure setUrl before call getHostPort");
		}
		String defaultscheme = httpHost.getScheme();
		int port = httpHost.getPort();
		// The port is added only when it is not the scheme's default: http on 8080 gives the
		// getHostPort() form, while http on 80 or https on 443 gives the bare host.
		setHeader("Host", (port != 80 && defaultscheme.equals("http") ||
				(port != 443 && defaultscheme.equals("https")))
						? httpHost.getHostPort() : httpHost.getHost());
	}
	
	public abstract BaseHttpResponse execute(RequestTask rt) throws org.apache.http.HttpException, java.io.IOException;
	public abstract void setEntity2(HostConnection entity);
	public abstract HostConnection getEntity();
	public abstract void abort() throws org.apache.http.HttpException, java.io.IOException;
	public abstract void cancel();
	
	public void onStart() {
		// do nothing by default
	}
	
	public boolean isSecure() {
		return false;
	}
	
	public boolean isCacheable() {
		return true;
	}
	
	/**
	 * Throws IllegalStateException until setUrl has been called at least once.
	 */
	final TargetHost getHttpHost() {
		if (httpHost == null) {
			throw new IllegalStateException("make sure setUrl before call getHttpHost");
		}
		return httpHost;
	}
	
	@Override
	public String toString() {
		if (httpHost != null) {
			return httpHost.toString();
		} else {
			return super.toString();
		}
	}
}
