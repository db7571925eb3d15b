/*
 * Holds one cached icon: the app id as text, its decoded image bytes and the cache that created
 * it.
 */
package com.uc.browser.msgcenter;

public final class AppIconEntry {

    public String appId;
    public byte[] iconData;
    final AppIconCache owner;

    public AppIconEntry(AppIconCache cache) {
        owner = cache;
    }
}
