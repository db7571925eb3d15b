package com.uc.browser.cloudsync;

/**
 * One link (bookmark or open tab) that another device synced: shown as a row under its device.
 */
public class SyncLinkItem {
    public String iconName;
    public String title;
    public String url;
    public Object extra;
    public Object detail;
    /** Seconds; the newest link gives its device's last sync time. */
    public long timestamp;
}
