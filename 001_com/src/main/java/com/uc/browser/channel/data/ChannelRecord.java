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
}
