/*
 * When clicked, closes the ManageDataActivity it was built with.
 */
package com.MelvaLor.SystemManageData;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final ManageDataActivity activity;

    CancelClickListener(ManageDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
