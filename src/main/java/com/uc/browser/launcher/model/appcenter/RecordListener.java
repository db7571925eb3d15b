/*
 * Forwards any record change to the model's debounced save.
 */
package com.uc.browser.launcher.model.appcenter;

import com.uc.browser.appcenter.ChangeListener;

final class RecordListener implements ChangeListener {
    RecordListener() {}

    @Override
    public final void onChanged() {
        LauncherAppCenterModel.scheduleSave();
    }
}
