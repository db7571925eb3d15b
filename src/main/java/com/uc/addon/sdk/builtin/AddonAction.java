package com.uc.addon.sdk.builtin;

import com.uc.addon.sdk.AddonService;
import com.uc.addon.sdk.remote.protocol.BaseArg;
import com.uc.addon.sdk.remote.protocol.IValueCallback;

/** A built-in add-on's entry that does one thing each time it is requested. */
public abstract class AddonAction implements AddonService {
    public abstract void execute();

    @Override
    public void request(String action, BaseArg arg, IValueCallback callback) {
        execute();
    }
}
