package com.uc.net.http;

/**
 * Thrown by followRedirect when a Location URL already appears in the task's redirect history;
 * handleResponse turns it into retry count -10.
 */
final class RedirectLoopException extends RequestException {
	private static final long serialVersionUID = -3717119464795992778L;

	public RedirectLoopException() {
		super();
	}

	public RedirectLoopException(String detailMessage) {
		super(detailMessage);
	}
}
