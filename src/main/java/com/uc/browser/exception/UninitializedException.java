package com.uc.browser.exception;

/** Thrown by a store used before its init ran. */
public class UninitializedException extends IllegalStateException {
    public UninitializedException(Class owner) {
        super(owner.getName() + " is used before init");
    }
}
