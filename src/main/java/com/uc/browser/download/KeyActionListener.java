/*
 * Reacts to key events from a dialog by asking the creator's task manager to post a web disk
 * refresh when one of four system keys is released.
 */
package com.uc.browser.download;

import android.view.KeyEvent;

import com.MelvaLor.model.StatsModel;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyListener;

final class KeyActionListener implements OnDialogKeyListener {
  
    final DownloadCreator page;
    
    KeyActionListener(DownloadCreator downloadc) {
        page = downloadc;
    }

    public final void onKey(AbstractDialog abstractdialog, KeyEvent keyevent) {
        // Only key-up events (action 1) for back 4, menu 82, home 3 or search 84 refresh. Back
        // also logs a stat.
        if(keyevent.getAction() != KeyEvent.ACTION_UP)
            return;
        int i = keyevent.getKeyCode();
        // Any other key, such as volume or enter, is ignored without a refresh.
        if(i != KeyEvent.KEYCODE_BACK && i != KeyEvent.KEYCODE_MENU && i != KeyEvent.KEYCODE_HOME && i != KeyEvent.KEYCODE_SEARCH)
            return;
        // page.taskManager must be non-null here, or a qualifying key throws.
        page.taskManager.postWebDiskRefresh();
        if(i == KeyEvent.KEYCODE_BACK)
            StatsModel.addCustomStats("dl_60");
    }
    
}
