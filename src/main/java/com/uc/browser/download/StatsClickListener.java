/*
 * Dialog filter for a confirm prompt. The close button records a stat and runs the given action,
 * the confirm button only records a stat, and every press dismisses the dialog and returns true.
 */
package com.uc.browser.download;

import com.MelvaLor.model.StatsModel;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class StatsClickListener implements OnDialogKeyCodeFilter {
    
    final DownloadCreator page;
    final Runnable onConfirm;
    
	StatsClickListener(DownloadCreator downloadc, Runnable r) {
	page = downloadc;
	onConfirm = r;
	}



	public final boolean onButtonCheck(AbstractDialog abstractdialog, int i) {
        if(AbstractDialog.closeButtonId == i)
        {
    		StatsModel.addCustomStats("dl_61");
    		onConfirm.run();
        }
        else
	    if(AbstractDialog.confirmButtonId == i)
            StatsModel.addCustomStats("dl_62");
        abstractdialog.dismiss();
        return true;
    } 
}
