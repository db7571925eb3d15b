package com.uc.business;

import java.util.HashMap;

/** A business request as its callbacks see it: type, extras (the url under "req_url") and user data. */
public class BusinessListener {
    public static final String KEY_URL = "req_url";

    private final HashMap<String, String> extras = new HashMap<String, String>();
    private int type;
    private Object userData;

    public final void setExtra(String key, String value) {
        if (key != null) {
            this.extras.put(key, value);
        }
    }

    public final String getExtra(String key) {
        return this.extras.get(key);
    }

    public final String getUrl() {
        return this.extras.get(KEY_URL);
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
}
