/*
 * Turns a share intent into plain text unless its source_type extra is 2, the value fromIntent
 * sets when a stream is attached.
 */
package com.uc.browser.share;

import android.content.Intent;

public final class ShareIntentHelper {
    /**
     * Removes the stream and sets both the type and the mine_type extra to text/plain. A null
     * intent is ignored.
     */
    public static void forceTextOnly(Intent intent) {
        if (intent != null && isTextType(intent)) {
            intent.removeExtra("android.intent.extra.STREAM");
            intent.setType("text/plain");
            intent.putExtra("mine_type", "text/plain");
        }
    }

    public static boolean isTextType(Intent intent) {
        return ShareParams.getSourceType(intent) != 2;
    }
}
