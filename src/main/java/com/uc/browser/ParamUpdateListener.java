package com.uc.browser;

/** Told by UcParams when the server parameters have been updated (notification 44). */
public interface ParamUpdateListener {
    void onUcParamUpdate();
}
