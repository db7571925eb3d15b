package com.uc.browser.webwindow;

/** A one-shot callback a window holds until the host answers it (with two result codes). */
public interface PendingWindowCallback {
    void onCallback(int result, int extra);
}
