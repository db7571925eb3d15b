package com.uc.startup;

import com.uc.business.BusinessResult;
import com.uc.param.BaseDataListener;

/** Listens to the primary business requests the start-up sends, and keeps the last result. */
final class StartupBusinessListener implements BaseDataListener {
    BusinessResult lastResult;

    @Override
    public void onBusinessResult(BusinessResult result) {
        if (result != null) {
            lastResult = result;
        }
    }
}
