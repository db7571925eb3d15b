package com.uc.param.sync;

import com.uc.cache.Asset;
import com.uc.param.ParamListener;

/**
 * A handler of synced resources (the resource lists, the home page data): the us data manager
 * hands it each resource item whose code it takes, in place of storing the item itself.
 */
public abstract class ParamChangeListener implements ParamListener {
    /** Whether the resource with this code is handled here. */
    public abstract boolean canHandle(String resCode);

    /** The resource item came from the server. */
    public abstract void onItemChange(Asset item);
}
