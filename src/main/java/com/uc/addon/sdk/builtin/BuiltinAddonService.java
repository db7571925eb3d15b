package com.uc.addon.sdk.builtin;

import com.uc.addon.sdk.AddonService;
import com.uc.addon.sdk.remote.protocol.BaseArg;
import com.uc.addon.sdk.remote.protocol.IValueCallback;

/** A built-in add-on's button: each request is a click on it. */
public abstract class BuiltinAddonService implements AddonService {
    public abstract void onClick();

    @Override
    public void request(String action, BaseArg arg, IValueCallback callback) {
        onClick();
    }
}
