/*
 * A package-private RequestException subtype with the same two constructors; code that catches it
 * can tell it from ProtocolException by its type.
 */
package com.uc.net.http;

final class TransportException extends RequestException {

    private static final long serialVersionUID = -3997904682528230591L;

    public TransportException() {
        super();
    }

    public TransportException(final String text) {
        super(text);
    }

}
