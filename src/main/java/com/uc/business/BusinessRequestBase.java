package com.uc.business;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * A business request as its senders and callbacks see it: parameters and extras (the url under
 * "req_url"), headers, type, user data, the body and how it is sent (POST, encrypted). The
 * request kinds (UsRequest, BusinessRequest, Request, BaseRequest) give their body through
 * buildBody.
 */
public class BusinessRequestBase {
    public static final String KEY_URL = "req_url";

    protected final HashMap<String, String> extras = new HashMap<String, String>();
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<String, String>();
    private int type;
    private Object userData;
    private Object body;
    protected boolean post;
    protected boolean encrypted;
    protected boolean enabled;
    protected boolean autoBindUc;

    public final void setExtra(String key, String value) {
        if (key != null) {
            this.extras.put(key, value);
        }
    }

    public final void setParam(String key, String value) {
        setExtra(key, value);
    }

    public final void putParam(String key, String value) {
        setExtra(key, value);
    }

    public final String getExtra(String key) {
        return this.extras.get(key);
    }

    public String getUrl() {
        return this.extras.get(KEY_URL);
    }

    public final void addHeader(String name, String value) {
        if (name != null) {
            this.headers.put(name, value);
        }
    }

    public final void setHeader(String name, String value) {
        addHeader(name, value);
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }

    public final void setUserData(Object userData) {
        this.userData = userData;
    }

    public final Object getUserData() {
        return this.userData;
    }

    public final void setPost(boolean post) {
        this.post = post;
    }

    public final void setPostMode(boolean post) {
        this.post = post;
    }

    public final void setEncrypt(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public final void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setAutoBindUc(boolean autoBindUc) {
        this.autoBindUc = autoBindUc;
    }

    public final void setBody(Object body) {
        this.body = body;
    }

    public Object getBody() {
        return this.body;
    }

    /** The bytes sent: the body as given (a String in the platform charset), or none. */
    public byte[] buildBody() {
        Object b = getBody();
        if (b instanceof byte[]) {
            return (byte[]) b;
        }
        return b == null ? null : b.toString().getBytes();
    }
}
