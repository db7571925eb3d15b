package com.uc.addon.sdk.builtin;

import com.uc.addon.sdk.AddonService;
import com.uc.addon.sdk.remote.protocol.BaseArg;
import com.uc.addon.sdk.remote.protocol.IValueCallback;

/** A built-in add-on's receiver: each request is an event, named and with its argument. */
public interface EventReceiver extends AddonService {
    void onEvent(String event, BaseArg arg, IValueCallback callback);

    @Override
    default void request(String action, BaseArg arg, IValueCallback callback) {
        onEvent(action, arg, callback);
    }
}
