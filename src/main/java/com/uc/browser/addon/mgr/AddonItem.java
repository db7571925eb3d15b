/*
 * Plain data for one addon row in the manager list: identity, display text, icon, state, type and
 * install timestamp.
 */
package com.uc.browser.addon.mgr;

import android.graphics.Bitmap;

public final class AddonItem {
    public String addonId;
    public String description;
    public Bitmap icon;
    public String name;
    public String versionName;
    public long timeStamp;
    public int status;
    public int safeLevel;
    public boolean enabled;
    public int type;
}
