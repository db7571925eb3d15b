package com.uc.addon.adapter;

import android.content.Context;

/**
 * Both fields are public and not final, so callers may replace them after construction.
 */
public final class AddonHost2 {

    public com.uc.framework.AddonManager engine;
    public Context context;

    public AddonHost2(Context context, com.uc.framework.AddonManager engine) {
        this.engine = engine;
        this.context = context;
    }

}
