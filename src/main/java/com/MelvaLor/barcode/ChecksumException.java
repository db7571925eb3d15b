package com.MelvaLor.barcode;

/** Thrown when the error correction of a symbol's codewords fails. */
public final class ChecksumException extends Exception {
    public ChecksumException(Throwable cause) {
        super(cause);
    }
}
