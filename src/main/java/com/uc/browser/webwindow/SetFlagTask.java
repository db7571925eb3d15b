/*
 * Runnable that, when run, sets a single SettingFlags flag to true.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.SettingFlags;

final class SetFlagTask implements Runnable {
    final WebWindowHost host;

    SetFlagTask(WebWindowHost webWindowHost) {
        this.host = webWindowHost;
    }

    @Override
    public final void run() {
        SettingFlags.setFlag("6f4f018c69f87041eefb834c5ec94133", true);
    }
}
