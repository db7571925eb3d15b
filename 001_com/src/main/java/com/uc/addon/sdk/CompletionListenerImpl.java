package com.uc.addon.sdk;

/** The browser's timer bridge for add-ons; no add-on call reaches it yet. */
public final class CompletionListenerImpl implements CompletionListener {
}
