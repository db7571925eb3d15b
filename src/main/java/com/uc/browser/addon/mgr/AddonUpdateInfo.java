package com.uc.browser.addon.mgr;

/**
 * An update the server offers for an installed add-on (model data 35/"8"): which add-on, its new
 * version and where its package is.
 */
public final class AddonUpdateInfo {
    public String addonId;
    public int versionCode;
    public String url;
    public int bytes;
}
