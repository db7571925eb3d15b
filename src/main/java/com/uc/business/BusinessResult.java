package com.uc.business;

/** The outcome of a business request handed to its observers: code 0 is success. */
public final class BusinessResult {
    public final int type;
    public final int code;
    public final int resultCode;
    public final int errorCode;
    public final Object data;

    public BusinessResult(int type, int code, Object data) {
        this.type = type;
        this.code = code;
        this.resultCode = code;
        this.errorCode = code;
        this.data = data;
    }
}
