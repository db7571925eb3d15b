/*
 * Container for one request as it moves through the framework. It holds the URL, method, the
 * BaseHttpRequest connection, the latest response, and redirect count and history. It also carries
 * keep-alive and finished flags and a retry count. RedirectAuthHandler changes these fields in
 * place and re-submits the same object, so an implementation must keep the state it is given
 * across resends.
 */
package com.uc.net.http;

import com.uc.net.cache.CacheAccess;

import java.util.List;

/**
 * The request task container. It travels through the framework.
 */
public abstract class RequestTask {
	public abstract void setUrl(String url);
	public abstract String getUrl();
	public abstract void setProxy(String proxy);
	public abstract String getProxy();
	public abstract void setMethod(String method);
	public abstract String getMethod();
	public abstract void setSession(CacheAccess session);
	public abstract CacheAccess getSession();
	public abstract void setErrorCode(int errorCode);
	public abstract int getErrorCode();
	public abstract void setStatusCode(int statusCode);
	public abstract int getStatusCode();
	public abstract void setResponse(BaseHttpResponse resp);
	public abstract BaseHttpResponse getResponse();
	/**
	 * RedirectAuthHandler also stores negative failure values here.
	 */
	public abstract void setRetryCount(int count);
	public abstract int getRetryCount();
	public abstract void setConnection(BaseHttpRequest req);
	public abstract BaseHttpRequest getConnection();
	public abstract void setCurrentIndex(int idx);
	public abstract int getCurrentIndex();
	public abstract void setRedirectCount(int count);
	public abstract int getRedirectCount();
	/**
	 * Must return a mutable list; followRedirect checks it for loops and appends each new
	 * location.
	 */
	public abstract List getRedirectHistory();
	public abstract boolean isKeepAlive();
	public abstract void setKeepAlive(boolean b);
	public abstract void setFinished();
	public abstract void clearFinished();
	/**
	 * Decides which submit overload resend uses and whether handleResponse keeps looping.
	 */
	public abstract boolean isFinished();
	public abstract ResponseListener getDispatcher();
}
