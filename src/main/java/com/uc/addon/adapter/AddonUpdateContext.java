/*
 * Holds the Context and AddonManager; AddonUpdateClickListener reads engine to reach the download
 * task bridge.
 */
package com.uc.addon.adapter;

import android.content.Context;

public final class AddonUpdateContext {

    public com.uc.framework.AddonManager engine;
    public Context context;

    public AddonUpdateContext(Context context, com.uc.framework.AddonManager engine) {
        this.engine = engine;
        this.context = context;
    }

}
