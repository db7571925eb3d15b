package com.MelvaLor.business.settings;

import com.uc.AppState;

/** Whether the core can take settings and rules now; until then the managers queue them. */
public final class FeatureSwitch {
    private FeatureSwitch() {
    }

    public static boolean isCoreReady() {
        return AppState.coreReady;
    }

    public static boolean isEnabled() {
        return AppState.coreReady;
    }
}
