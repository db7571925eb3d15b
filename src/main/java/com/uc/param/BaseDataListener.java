package com.uc.param;

import com.uc.business.BusinessResult;
import com.uc.cache.Asset;

/**
 * A listener of the server data: the result of a business request, and a changed item of the
 * user-settings data (registered per resource code with UsDataManager.addUsItemListener).
 * Each listener overrides what it takes.
 */
public interface BaseDataListener {
    default void onBusinessResult(BusinessResult result) {
    }

    default void onUsItemChange(Asset item) {
    }
}
