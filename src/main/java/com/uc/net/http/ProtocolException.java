/*
 * A package-private RequestException subtype with optional-message constructors; code that catches
 * it can tell it from TransportException by its type.
 */
package com.uc.net.http;

final class ProtocolException extends RequestException {

    private static final long serialVersionUID = 7002610965376004820L;

    public ProtocolException() {
        super();
    }

    public ProtocolException(final String text) {
        super(text);
    }
}
