/*
 * Item observer that schedules a delayed model save on every change.
 */
package com.uc.browser.launcher.model;

final class SaveListener implements ChangeListener {
    SaveListener(){
    }
    @Override
    public final void onChanged() {
        DefaultLauncherModel.scheduleSave();
    }
}
