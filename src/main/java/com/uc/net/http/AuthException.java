/*
 * Checked exception that authenticate throws when a 401 or 407 challenge header cannot be parsed;
 * handleResponse catches it and sets the retry count to -4.
 */
package com.uc.net.http;

final class AuthException extends Exception {
	private static final long serialVersionUID = 4429297376495607638L;

	public AuthException() {
		super();
	}

	public AuthException(String detailMessage) {
		super(detailMessage);
	}
}
