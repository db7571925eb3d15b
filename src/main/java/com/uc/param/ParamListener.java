package com.uc.param;

import com.uc.cache.Asset;

/**
 * A handler of synced resources: the us data manager hands it each resource item whose code it
 * takes, in place of storing the item itself.
 */
public interface ParamListener {
    /** Whether the resource with this code is handled here. */
    boolean canHandle(String resCode);

    /** The resource item came from the server. */
    void onItemChange(Asset item);
}
