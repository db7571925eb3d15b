package com.uc.business;

/** A request whose body is its post data. */
public abstract class Request extends BusinessRequestBase {
    public abstract byte[] getPostData();

    @Override
    public final byte[] buildBody() {
        return getPostData();
    }
}
