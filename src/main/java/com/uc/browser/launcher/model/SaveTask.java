/*
 * Runnable posted by scheduleSave; it writes the model through saveNow.
 */
package com.uc.browser.launcher.model;

final class SaveTask implements Runnable {
    SaveTask(){
    }
    @Override
    public final void run() {
        DefaultLauncherModel.saveNow();
    }
}
