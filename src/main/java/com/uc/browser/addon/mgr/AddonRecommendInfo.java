package com.uc.browser.addon.mgr;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * An add-on the server recommends: what it is, where to get it, and the places in the browser
 * (locations) where it is offered.
 */
public final class AddonRecommendInfo {
    public String addon_id;
    public String addon_name;
    /** 2: an external add-on package. */
    public int type;
    public String version_name;
    public int version_code;
    public String description;
    public String provider;
    public String publish;
    /** Its page in the add-on center. */
    public String page;
    /** Where its package is downloaded from. */
    public String url;
    public int bytes;
    public String md5;
    public int operation;
    /** Non-zero: downloaded on Wi-Fi only. */
    public int wifi;
    public Bitmap icon;
    /** What the download prompt tells of the package. */
    public String down_detail;
    /** What the install notice tells of the package. */
    public String install_detail;
    /** The Location entries it is offered at. */
    public ArrayList locations;
}
