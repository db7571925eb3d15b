package com.uc.browser.channel.data;

import com.uc.browser.channel.base.BaseRecord;

/** A channel (a subscribed site) as it is synced, with the device it comes from. */
public final class ChannelRecord extends BaseRecord {
    public String name;
    public String url;
    public String iconUrl;
    public int order;
    public String category;
    public String extension;
    public int createTime;
    /** The device the record comes from, and what the sync list shows of it. */
    public String deviceName;
    public String title;
    public String extra;
    public String detail;
    /** An open tab of this device, as cloud tabs send it: the device and the tab's place. */
    public String deviceType;
    public String model;
    public String packageName;
    public String deviceKey;
    public int tabIndex;
    public int status;
    public String signature;

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setSignature(String signature) {
        this.signature = signature;
    }

    /** A number stands for itself ("0" before the real signature is computed). */
    public final void setSignature(int signature) {
        this.signature = String.valueOf(signature);
    }
}
