package com.uc.addon.sdk;

/** The browser's event handler for add-ons; no add-on call reaches it yet. */
final class DialogBase implements listView {
}
