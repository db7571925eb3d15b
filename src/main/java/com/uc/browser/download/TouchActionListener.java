/*
 * On each touch-down in the dialog, posts a web-disk refresh; a press above the top edge of the
 * touched view, with negative y, also records a stat. Other actions are ignored.
 */
package com.uc.browser.download;

import android.view.MotionEvent;

import com.MelvaLor.model.StatsModel;
import com.uc.widget.dialog.OnDialogTouchListener;

final class TouchActionListener implements OnDialogTouchListener {
    final DownloadCreator page;
    
    TouchActionListener(DownloadCreator downloadc) {
    	page = downloadc;
    }


    public final void onTouch(MotionEvent motionevent) {
        if(motionevent.getAction() == MotionEvent.ACTION_DOWN) {
            page.taskManager.postWebDiskRefresh();
            if(motionevent.getY() < 0.0F)
                StatsModel.addCustomStats("dl_63");
        }
    }

}
