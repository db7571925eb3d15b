/*
 * Caches UserInfo records per card key, both in memory and in the "homepage" area of a per-user
 * DataStore. FoldingBarUpdater responses arrive in onPageData, where they are parsed and
 * validated, stored in both places, and announced to the HomepageCallback with doubleMode.
 * loadCard reads from memory first, then from disk, and fills a HomeCardData; if neither source
 * gives a valid record, clearCard wipes both copies and blanks the card.
 */
package com.uc.browser.homepage.data;

import com.uc.browser.DataStore;
import com.uc.cache.UserInfo;

import java.util.HashMap;
import java.util.Map;

public final class HomeCache implements HomeDataListener {
    HomepageCallback listener;
    private Map entries = new HashMap();
    /**
     * The constructor makes this cache the updater's listener, so its responses arrive in
     * onPageData.
     */
    public FoldingBarUpdater updater = new FoldingBarUpdater();
    private DataStore storage;

    public HomeCache() {
        this.updater.listener = this;
        this.storage = DataStore.forUserDir();
    }

    @Override
    public final void onPageData(String str, byte[] bArr) {
        if (str != null && bArr != null) {
            UserInfo userInfo = new UserInfo();
            // Payloads that fail to parse or validate are dropped silently, and any earlier entry
            // for the key stays.
            if (userInfo.parseFrom(bArr) && isValid(userInfo)) {
                this.entries.put(str, userInfo);
                this.storage.write("homepage", str, true, userInfo, false);
                if (this.listener != null) {
                    this.listener.onResult(LayoutMode.doubleMode, str);
                }
            }
        }
    }

    private static boolean isValid(UserInfo userInfo) {
        String nickname = userInfo.getNickname();
        // A record is valid when the nickname is present and level is 0 or equals the nickname
        // length: "abcd" passes with level 0 or 4 and fails with 3.
        return nickname != null && (userInfo.level == 0 || nickname.length() == userInfo.level);
    }

    public final void loadCard(HomeCardData homeCardData) {
        if (homeCardData != null) {
            // Reset first, so a record that is found without a nickname never leaves an older
            // value in place.
            homeCardData.cacheValue = "";
            String str = homeCardData.cacheKey;
            UserInfo userInfo = (UserInfo) this.entries.get(str);
            if (userInfo == null) {
                new StringBuilder().append(str).append("not cached, try to load from file.");
                userInfo = new UserInfo();
                // A disk hit is kept in memory only if it validates; a read failure or invalid
                // record also deletes the stored copy through clearCard.
                if (!this.storage.readInto("homepage", str, true, userInfo)) {
                    new StringBuilder().append(str).append("load from file failed.");
                    clearCard(homeCardData);
                    return;
                } else if (isValid(userInfo)) {
                    this.entries.put(str, userInfo);
                } else {
                    clearCard(homeCardData);
                    return;
                }
            }
            homeCardData.cacheValue = userInfo.getNickname();
            homeCardData.cachedTitle = userInfo.name == null ? null : userInfo.name.toString();
            homeCardData.cachedUrl = userInfo.avatar != null ? userInfo.avatar.toString() : null;
        }
    }

    /**
     * Removes the key from memory and disk and sets all three cached fields to empty strings.
     */
    public final void clearCard(HomeCardData homeCardData) {
        if (homeCardData != null) {
            String str = homeCardData.cacheKey;
            this.entries.remove(str);
            this.storage.remove("homepage", str, true);
            homeCardData.cacheValue = "";
            homeCardData.cachedTitle = "";
            homeCardData.cachedUrl = "";
        }
    }
}
