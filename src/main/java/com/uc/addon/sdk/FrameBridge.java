package com.uc.addon.sdk;

import android.os.Bundle;

import com.uc.addon.sdk.remote.protocol.IValueCallback;

/**
 * The SDK's frame bridge (LazySdkHolder.getFrameBridge): the file manager. Both calls take the
 * folder in a SimpleArg's value.
 */
public interface FrameBridge {
    void openDirectory(Bundle args);

    /** Answers with a SimpleArg whose value is the folder the user chose. */
    void selectDirectory(Bundle args, IValueCallback callback);
}
