package com.uc.browser.download;

import android.view.View;

import com.MelvaLor.model.SettingModel;
import com.uc.widget.CheckBox;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

/**
 * Reacts only to the yes button (closeButtonId). If the checkbox is ticked it stores the no-tip
 * setting, and it always starts the pending app downloads. Always returns false.
 */
public final class OneKeyUpdateDialogListener implements OnDialogKeyCodeFilter {
    
    final DownloadCreator page;
    final int viewId;
    
    
    public OneKeyUpdateDialogListener(DownloadCreator downloadc, int viewid) {
      page = downloadc;
      viewId = viewid;
    }
    
    public final boolean onButtonCheck(AbstractDialog abstractdialog, int i) {
        if(i == AbstractDialog.closeButtonId) {
            View view = abstractdialog.findViewById(viewId);
            // A missing or non-CheckBox view leaves the setting untouched, but the downloads below
            // still start.
            if(view != null && (view instanceof CheckBox) && ((CheckBox)view).isChecked())
                SettingModel.setValueByKey("NoTipUpdateAllAppByOneKey", "1");
            page.taskManager.startPendingAppDownloads();
        }
        
        return false;
    }
}
