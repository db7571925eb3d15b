package com.uc.addon.sdk;

import android.os.Bundle;

import com.uc.addon.sdk.remote.protocol.IValueCallback;

/**
 * The SDK's window bridge (LazySdkHolder.getWindowBridge): the browsing history. Both calls take
 * their text in a SimpleArg's value.
 */
public interface WindowBridge {
    /** Answers with a SimpleArg whose value lists the matching pages ("title", "url" bundles). */
    void searchHistory(Bundle args, IValueCallback callback);

    /** Deletes every visit of the url. */
    void deleteHistory(Bundle args);
}
