package com.uc.business;

/** A request whose body is its payload. */
public abstract class BusinessRequest extends BusinessRequestBase {
    public abstract byte[] getPayload();

    @Override
    public final byte[] buildBody() {
        return getPayload();
    }
}
