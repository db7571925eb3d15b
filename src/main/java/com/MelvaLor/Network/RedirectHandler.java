/*
 * Follows redirects for one logical request: it keeps the current URL, method and headers,
 * rewrites them for each redirect status, and reissues through RequestQueue.submitRequest,
 * replacing the NetworkRequest it tracks so that cancel reaches the latest one.
 */
package com.MelvaLor.Network;

import android.net.ParseException;

import com.MelvaLor.business.headers.HucHeaderFilter;
import com.MelvaLor.webkit.CookieManager;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import junit.framework.Assert;

import org.apache.http.HttpStatus;

public final class RedirectHandler {
	private ParsedUrl redirectRequest;
	String method;
	Map headers;
	NetworkRequest request;
	int redirectCount = 0;
	boolean redirected = false;
	private RequestQueue factory;
	String url;
	
	public RedirectHandler(RequestQueue factory, String url, ParsedUrl redirectRequest, String method, Map headers, NetworkRequest request) {
		
		// Null headers and a null method default to an empty map and GET.
		if (headers == null) {
			headers = new HashMap();
		}
		this.headers = headers;
		
		if (method == null) {
			method = "GET";
		}
		this.method = method;
		
		this.url = url;
		this.redirectRequest = redirectRequest;
		this.factory = factory;
		this.request = request;
	}
	
	public final void cancel() {
	    if (this.request != null) {
	    	NetworkRequest request = this.request;
	    	// Clearing the body afterwards makes any later send skip the body parts.
	    	request.cancelled = true;
	    	if (request.requestInfo != null) {
	    		try {
	    			request.requestInfo.cancel();
	    		} catch (NullPointerException e) {
	    			HttpLog.log("Request.cancel() Exception " + e);
	    		}
	    	}
	    	request.bodyPaths = null;
	    	request.bodyBytes = null;
	    	request.bodyLength = 0L;
	    }
    }
	
	public final boolean redirect(String redirectUrl, int statuCode, Map responseHeaders) {
		
		// The count goes up before the test, so fifteen redirects are followed and the sixteenth
		// is refused.
		if (++this.redirectCount == 16) {
			return false;
		} else {
			this.redirected = true;
		}
		
		// Moving from https to http drops the Referer.
		if (this.url.startsWith("https:") && redirectUrl.startsWith("http:")) {
			this.headers.remove("Referer");			
		}
		
		this.url = redirectUrl;
		try {
			// A URL that fails to parse keeps the previous redirectRequest.
			this.redirectRequest = new ParsedUrl(this.url);
		} catch (ParseException ignored) {
		}
		
		// Old cookies in either case are replaced by what CookieManager holds for the new URL.
		this.headers.remove("cookie");
		this.headers.remove("Cookie");
		
		String cookie = CookieManager.getInstance().getCookie(this.url);
		if (cookie != null && cookie.length() > 0) {
			this.headers.put("Cookie", cookie);			
		}
		
		// 302 and 303 turn a POST into a GET; only a 307 keeps Content-Type.
		if (statuCode == HttpStatus.SC_MOVED_TEMPORARILY || statuCode == HttpStatus.SC_SEE_OTHER) {
			if (this.method.equals("POST")) {
				this.method = "GET";
            }
        }

		if (statuCode != HttpStatus.SC_TEMPORARY_REDIRECT) {
			this.headers.remove("Content-Type");
        }
		
		// Response-supplied headers override earlier ones before HucHeaderFilter rewrites them for
		// the new host.
		this.headers.putAll(responseHeaders);
		if (this.redirectRequest != null && this.redirectRequest.host != null) {
			HucHeaderFilter.getInstance().rewriteHeaders(this.redirectRequest.host, this.request.requestType, this.headers);
		}
		this.reissue();
		return true;
	}
	
	public static String buildBasicAuth(String user, String pass) {
        Assert.assertNotNull(user);
        Assert.assertNotNull(pass);

        String encoding = "";
        try {
            // Encodes "user:pass"; an encoding failure returns an empty string.
            encoding = Base64Coder.encode((user + ":" + pass).getBytes(), "utf-8");
        } catch (UnsupportedEncodingException ignored) {

        }

        return encoding;
    }
	
	public static String getAuthHeaderName(boolean isProxy) {
        String headerName = "Authorization";

        if (isProxy) {
            headerName = "Proxy-Authorization";
        }

        return headerName;
    }
	
	static String formatCredential(String realm) {
        new StringBuilder().append((String) null).append(":").append(realm);
        return null;
    }
	
	static String quote(String token) {
        if (token == null)
            return null;

        return "\"" + token + "\"";
    }
	
	final void reissue() {
		// The new request reuses the previous request's extras, listener and type, with loadType
		// 0.
		this.request = this.factory.submitRequest(this.url, this.method, this.headers,
				this.request.extras, this.request.listener, this.request.requestType, 0).request;
	}
}
