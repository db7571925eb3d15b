package com.uc.param.sync;

/**
 * The listener the start-up registers for the server parameters that nothing else takes: it
 * accepts each value, which stays in {@link CdParamManager#params} for the code that reads it.
 */
public final class ParamDefaultProvider implements UcParamListener {
    private static ParamDefaultProvider instance;

    private ParamDefaultProvider() {
    }

    public static synchronized ParamDefaultProvider getInstance() {
        if (instance == null) {
            instance = new ParamDefaultProvider();
        }
        return instance;
    }

    @Override
    public boolean onUcParamChange(int changeType, String key, String value) {
        return true;
    }
}
