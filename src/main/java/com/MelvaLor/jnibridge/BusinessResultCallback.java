/*
 * Receives a business result and passes its outcome to the native side through JNIProxy static
 * calls, recording one custom stat for each outcome.
 */
package com.MelvaLor.jnibridge;

import com.MelvaLor.model.StatsModel;
import com.uc.param.BaseDataListener;
import com.uc.business.BusinessResult;

final class BusinessResultCallback implements BaseDataListener {
    final JNIProxy proxy;

    BusinessResultCallback(JNIProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public final void onBusinessResult(BusinessResult result) {
        // A null result is dropped: no native call runs and no stat is recorded.
        if (result != null) {
            // Only code 0 counts as success, and every nonzero code takes the failure path.
            if (result.code == 0) {
                JNIProxy.onUsDataUpdateFinish();
                StatsModel.addCustomStats("us_1");
            } else {
                JNIProxy.onGetUsDataFailed();
                StatsModel.addCustomStats("us_2");
            }
        }
    }
}
