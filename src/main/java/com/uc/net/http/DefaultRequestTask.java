/*
 * Holds the mutable state of one HTTP request while it is sent, redirected, authenticated and
 * retried: url, method, proxy, status and error codes, counters, the request and response objects
 * and a cache session. Each getter returns its field exactly as the last setter stored it.
 * RedirectAuthHandler drives most of this state, reading the response and flags and writing
 * counters and the request before resubmitting the same task object.
 */
package com.uc.net.http;

import android.os.Looper;

import com.uc.browser.IField;
import com.uc.net.HttpListener;
import com.uc.net.cache.CacheAccess;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain field holder; no method synchronizes.
 */
public class DefaultRequestTask extends RequestTask {
	int statusCode;
	int errorCode;
	String url;
	String method;
	String proxy;
	
	@IField("r")
	BaseHttpRequest connection;
	
	/**
	 * handleResponse reads the status code from here after each resend, and returns the task
	 * untouched while this is null.
	 */
	BaseHttpResponse response;
	
	// cache support
	CacheAccess session;
	
	/**
	 * Defaults to true. RedirectAuthHandler follows redirects only while this stays true.
	 */
	boolean keepAlive = true;
	
	// redirection
	int redirectCount = 0;
	
	/**
	 * Locations already followed. followRedirect throws RedirectLoopException when one repeats.
	 * getRedirectHistory returns this list itself.
	 */
	List redirectHistory = new ArrayList();
	
	int currentIndex = 0;
	
	/**
	 * Not only a retry count: RedirectAuthHandler stores negative failure codes here, -4 for an
	 * unparsable auth challenge and -9, -10 or -11 for a failed redirect.
	 */
	int retryCount = 0;
		
	ResponseListener dispatcher;
	
	/**
	 * RedirectAuthHandler.resend uses this to choose between submit(task) and submit(task, true),
	 * and handleResponse loops only when it was true on entry.
	 */
	boolean finished;
	
	/**
	 * Leaves dispatcher null, so getDispatcher returns null for tasks made this way.
	 */
	public DefaultRequestTask() {
		
	}
	
	public DefaultRequestTask(HttpListener listener, Looper looper) {
		// The dispatcher receives this task, the listener and the looper the callbacks are created
		// on.
		dispatcher = new MessageDispatcher(this, listener, looper);
	}

	@Override
	public final void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	@Override
	public final int getErrorCode() {
		return errorCode;
	}

	@Override
	public final void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	@Override
	public final int getStatusCode() {
		return statusCode;
	}
	
	@Override
	public final void setUrl(String url) {
		this.url = url;
	}
	
	@Override
	public final String getUrl() {
		return url;
	}
	
	@Override
	public final void setMethod(String method) {
		this.method = method;
	}
	
	@Override
	public final String getMethod() {
		return method;
	}
	
	@Override
	public final void setRetryCount(int count) {
		retryCount = count;
	}
	
	@Override
	public final int getRetryCount() {
		return retryCount;
	}
	
	@Override
	public final int getRedirectCount() {
		return redirectCount;
	}

	/**
	 * followRedirect stores the old count plus one on every redirect, including the 16th that
	 * throws. Nothing in this class resets it, so a reused task keeps its earlier count.
	 */
	@Override
	public final void setRedirectCount(int count) {
		redirectCount = count;
	}
	
	@Override
	public final void setKeepAlive(boolean b) {
		this.keepAlive = b;
	}
	
	@Override
	public final boolean isKeepAlive() {
		return keepAlive;
	}
	
	@Override
	public final void setFinished() {
		finished = true;
	}
	
	@Override
	public final void clearFinished() {
		finished = false;
	}
	
	@Override
	public final boolean isFinished() {
		return finished;
	}

	/**
	 * Unlike the other accessors this setter is not final. toString also reads this field.
	 */
	@Override
	public void setConnection(BaseHttpRequest request) {
		this.connection = request;
	}
	
	@Override
	public final BaseHttpRequest getConnection() {
		return connection;
	}

	@Override
	public final void setCurrentIndex(int index) {
		this.currentIndex = index;
	}

	@Override
	public final int getCurrentIndex() {
		return currentIndex;
	}
	
	@Override
	public final ResponseListener getDispatcher() {
		return dispatcher;
	}

	@Override
	public final CacheAccess getSession() {
		return session;
	}
	
	@Override
	public final void setSession(CacheAccess session) {
		this.session = session;
	}

	@Override
	public String toString() {
		// Shows the connection's host once a connection is set.
		if (connection != null) {
			return connection.toString();
		} else {
			return super.toString();
		}
	}

	@Override
	public final void setResponse(BaseHttpResponse response) {
		this.response = response;
	}

	@Override
	public final BaseHttpResponse getResponse() {
		return response;
	}
	
	@Override
	public final List getRedirectHistory() {
		return redirectHistory;
	}
	
	@Override
	public final void setProxy(String proxy) {
		this.proxy = proxy;
	}

	@Override
	public final String getProxy() {
		return proxy;
	}
}
