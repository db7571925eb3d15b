package com.uc.addon.sdk;

import com.uc.addon.sdk.remote.protocol.BaseArg;
import com.uc.addon.sdk.remote.protocol.IValueCallback;

/**
 * What an add-on's entry serves: the engine hands it each action or event by name, with its
 * argument, and the callback takes the reply.
 */
public interface AddonService {
    void request(String action, BaseArg arg, IValueCallback callback);
}
