/*
 * Holds one entry of a share list: its title, thumbnail, visibility, id, and the source and share
 * intents.
 */
package com.uc.browser.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

public final class ShareItem {
    public int type;
    public String title;
    public Bitmap thumbnail;
    public boolean visible;
    public Intent sourceIntent;
    public Intent shareIntent;
    public String shareId;

    public static boolean isQQReceiver(String shareId) {
        return "ShareQQReceiver".equals(shareId);
    }

    public ShareItem() {
        type = 0;
        visible = true;
    }

    @Override
    public final String toString() {
        return "title = " + title + " type = " + type + " id = " + shareId;
    }

    /**
     * Two items are equal only when both shareIds are non-empty and equal. An item without an id
     * therefore never equals anything, not even itself.
     */
    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof ShareItem)) {
            return false;
        }
        ShareItem target = (ShareItem) o;
        if (!TextUtils.isEmpty(target.shareId)
                && !TextUtils.isEmpty(shareId)
                && target.shareId.equals(shareId)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }
}
