package com.uc.param;

import com.uc.business.BusinessResult;
import com.uc.cache.Asset;

/**
 * Told of the data the server hands the app: a business request's result, or a changed
 * resource item. A listener overrides what it takes.
 */
public interface BaseDataListener {
    default void onBusinessResult(BusinessResult result) {
    }

    default void onUsItemChange(Asset asset) {
    }
}
