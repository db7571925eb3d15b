package com.uc.browser.exception;

/** Thrown by a holder asked for its instance before its init ran. */
public class NotInitializedException extends IllegalStateException {
    public NotInitializedException(Class owner) {
        super(owner.getName() + " is not initialized");
    }
}
