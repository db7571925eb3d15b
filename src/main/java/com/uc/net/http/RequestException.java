package com.uc.net.http;

/**
 * Checked base for redirect failures; handleResponse catches it to map each subtype to a retry
 * count.
 */
class RequestException extends Exception {
	private static final long serialVersionUID = 3144468574085645426L;

	public RequestException() {
		super();
	}

	public RequestException(String detailMessage) {
		super(detailMessage);
	}
}
