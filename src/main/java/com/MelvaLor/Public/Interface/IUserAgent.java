package com.MelvaLor.Public.Interface;

import java.util.Vector;

/** The user agents the core sends: by key, by host, and the host lists that steer them. */
public interface IUserAgent {
    void setUserAgent(String key, String userAgent);

    void setUserAgentControlList(String key, Vector hosts);

    void setUserAgentHost(String host, String userAgentKey);

    void setHUCList(String key, String list);

    /** The user agent for a request to the url. */
    String getUserAgent(String url);

    String getHUCStringValue(String key);
}
