package com.uc.addon.adapter;

/**
 * Plain holder for page-finish values that onPayload copies into PageFinishEventArg.
 */
public final class PageFinishInfo {
    public String errorCode;
    public int statusCode;
    public String title;
    public String url;
    public int windowId;
}
