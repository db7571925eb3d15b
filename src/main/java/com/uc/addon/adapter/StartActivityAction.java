/*
 * A recommend-list item that starts its intent from its context when invoked; it does nothing
 * while intent or context is null.
 */
package com.uc.addon.adapter;

import android.content.Context;
import android.content.Intent;

public final class StartActivityAction extends RecommendListItem {
    private Context context;
    Intent intent;

    public StartActivityAction(Context context) {
        this.context = context;
    }

    @Override
    public final void invokeListener() {
        if (this.context != null && this.intent != null) {
            this.context.startActivity(this.intent);
        }
    }
}
