package com.uc.addon.sdk;

/** The browser's notification handler for add-ons; no add-on call reaches it yet. */
final class BookmarkDbHelper implements PlaybackControl {
}
