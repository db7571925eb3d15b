/*
 * Holds one found icon together with its page URL, its listener and the IconHandler that produced
 * it; IconHandler sends it as the obj of message 10.
 */
package com.MelvaLor.webkit;

import android.graphics.Bitmap;

final class IconResult
{
    IconResult(IconHandler iconHandler, String url, Bitmap bitmap, IconListener listener)
    {
        this.iconHandler = iconHandler;
        this.pageUrl = url;
        this.icon = bitmap;
        this.listener = listener;
    }

    final IconHandler iconHandler;
    private final String pageUrl;
    private final Bitmap icon;
    private final IconListener listener;
}
