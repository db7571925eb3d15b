package com.uc.param.sync;

import com.uc.param.BaseDataListener;

/**
 * The listener the start-up registers for the server parameters that nothing else takes: it
 * accepts each value, which stays in {@link CdParamManager#params} for the code that reads it.
 * It is also registered for us-data items that no other listener takes, and keeps none of them.
 */
public final class DefaultParamSource implements UcParamListener, BaseDataListener {
    private static DefaultParamSource instance;

    private DefaultParamSource() {
    }

    public static synchronized DefaultParamSource getInstance() {
        if (instance == null) {
            instance = new DefaultParamSource();
        }
        return instance;
    }

    @Override
    public boolean onUcParamChange(int changeType, String key, String value) {
        return true;
    }
}
