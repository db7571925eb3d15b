package com.uc.startup;

import com.uc.browser.UcParams;

/** Posted once the cd params are loaded: tells the param listeners (notification 44). */
final class UcParamLoadedTask implements Runnable {
    @Override
    public void run() {
        UcParams params = UcParams.getInstance();
        if (params != null) {
            params.onNotify(44, 0, null);
        }
    }
}
