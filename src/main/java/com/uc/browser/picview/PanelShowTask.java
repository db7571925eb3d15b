/*
 * Runnable that onToolbarClick schedules with a 200 ms delay; running it calls the static
 * showPanel.
 */
package com.uc.browser.picview;

final class PanelShowTask implements Runnable {
    final PicViewBaseWindow owner;
    
    PanelShowTask(PicViewBaseWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PicViewBaseWindow.showPanel();
    }
}
