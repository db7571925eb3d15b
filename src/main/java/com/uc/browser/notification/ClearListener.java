package com.uc.browser.notification;

/** Told when the notification list is cleared. */
public interface ClearListener {
    void onCleared();
}
