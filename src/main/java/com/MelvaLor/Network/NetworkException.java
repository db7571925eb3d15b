/*
 * Unchecked exception that keeps its text in errorMessage; getMessage returns null because the
 * text never reaches the superclass.
 */
package com.MelvaLor.Network;

public final class NetworkException extends RuntimeException {
    public String errorMessage;

    NetworkException(String message) {
        this.errorMessage = message;
    }
}
