/*
 * Runnable that starts PermissionDialogActivity from the given Context and passes an action index
 * and a new-request flag as intent extras.
 */
package com.uc.addon.adapter;

import android.content.Context;
import android.content.Intent;

final class PermissionDialogLauncher implements Runnable {
    final Context context;
    final int actionIndex;
    final boolean isNew;
    final PermissionManager owner;

    PermissionDialogLauncher(PermissionManager manager, int actionIndex2, boolean isNew2, Context context2) {
        this.owner = manager;
        this.actionIndex = actionIndex2;
        this.isNew = isNew2;
        this.context = context2;
    }

    @Override
    public final void run() {
        Intent intent = new Intent();
        intent.putExtra("permission_action_index", this.actionIndex);
        intent.putExtra("permission_action_is_new", this.isNew);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when the context
        // starting the activity is not itself an Activity.
        intent.addFlags(268435456);
        intent.setClass(this.context, PermissionDialogActivity.class);
        this.context.startActivity(intent);
    }
}
