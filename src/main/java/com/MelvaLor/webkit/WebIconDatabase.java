package com.MelvaLor.webkit;

import android.graphics.Bitmap;

/**
 * The native core's database of site icons (favicons): opened on a directory, icons kept for the
 * pages the shell retains, looked up by page url. IconDatabaseHandler calls it on its worker
 * thread.
 */
final class WebIconDatabase {
    private WebIconDatabase() {
    }

    static native void nativeOpen(String path);

    static native void nativeClose();

    static native void nativeRemoveAllIcons();

    static native Bitmap nativeIconForPageUrl(String url);

    static native void nativeRetainIconForPageUrl(String url);

    static native void nativeReleaseIconForPageUrl(String url);
}
