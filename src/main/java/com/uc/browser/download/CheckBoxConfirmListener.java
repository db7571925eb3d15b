/*
 * Dialog button filter that configures a shared ModeRunnable and then runs it. The close button
 * sets mode 1 and, when the configured view is a CheckBox, copies its checked state into isMobile
 * and into the named setting. The confirm button sets mode 2. Other ids do nothing, and every id
 * returns false.
 */
package com.uc.browser.download;

import android.view.View;

import com.MelvaLor.model.SettingFlags;
import com.uc.widget.CheckBox;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class CheckBoxConfirmListener implements OnDialogKeyCodeFilter {
    
 
    final DownloadCreator page;
    final   ModeRunnable runnable;
    final int viewId;
    final String settingKey;
    
    
	CheckBoxConfirmListener(DownloadCreator downloadc, ModeRunnable modeRunnable, int viewid, String settings) {
		page = downloadc;
		runnable = modeRunnable;
		viewId = viewid;
		settingKey = settings;
	}
    
    public final boolean onButtonCheck(AbstractDialog abstractdialog, int i) {
        if(i == AbstractDialog.closeButtonId) {
            runnable.mode = 1;
            View view = abstractdialog.findViewById(viewId);
            // A missing or non-CheckBox view leaves isMobile as it was before, yet run() still
            // happens.
            if(view != null && (view instanceof CheckBox)) {
                boolean flag = ((CheckBox)view).isChecked();
                runnable.isMobile = flag;
                SettingFlags.setBoolean(settingKey, flag);
            }
            runnable.run();
        } else
        if(i == AbstractDialog.confirmButtonId) {
            runnable.mode = 2;
            runnable.run();
        }
        
        return false;
    }
}
