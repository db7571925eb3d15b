/*
 * Reacts to three button ids of a naming dialog. 9507092 fills in a name, taking a magnet link's
 * dn value when present, and writes it into whichever dialog type is shown. 9508093 reports a user
 * cancel. 9507094 notifies the task listener when enabled and reports link stats.
 */
package com.uc.browser.download;

import com.uc.widget.EditText;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.OnDialogButtonListener;
import com.uc.widget.dialog.TextDialog;

final class MagnetNameListener implements OnDialogButtonListener {     
    final DownloadCreator page;
    final  DownloadRequestInfo task;
    final DialogWrapper dialog;

    MagnetNameListener(DownloadCreator downloadc, DownloadRequestInfo downloadRequestInfo, DialogWrapper dialogWrapper) {
    	page = downloadc;
    	task = downloadRequestInfo;
    	dialog = dialogWrapper;
    } 
    
    public final void onButtonClick(AbstractDialog abstractdialog, int i) {
        String s1;
        if(i == 9507092) {
            // Take the display name ("dn=") of a magnet link
            if(task.url != null && task.url.startsWith("magnet")) {
                // Example: for magnet:?xt=a&dn=song.mp3&tr=b, m points at dn=, n at the following
                // &, and the name becomes song.mp3; with no & after it the name runs to the end,
                // and without dn= it stays as it was.
                int m = task.url.indexOf("dn=");
                if(m != -1) {
                	
                	int n = task.url.indexOf("&", m);
                    if(-1 != n)
                    	task.mimeType = task.url.substring("dn=".length() + m, n);
                    else
                    	task.mimeType = task.url.substring("dn=".length() + m, task.url.length());
                }
                
            }
            s1 = task.mimeType;
            // lastUrl keeps the first name set; it is replaced only after a cancel clears it.
            if(page.lastUrl == null)
                page.lastUrl = s1;
            if(dialog instanceof TextDialog)
                ((EditText)dialog.window.findViewById(page.idInput)).setText(s1);
            else
            if(dialog instanceof NewTaskDialog)
                ((NewTaskDialog)dialog).setFileName(s1);
            // Re-arms the onCancelled call that the file branches of DownloadDialogListener switch
            // off.
            page.enabled = true;
        } else if(i == 9508093) {
            task.notifyChange(CreateTaskResult.CREATE_TASK_FAIL_USER_CANCEL);
            page.lastUrl = null;
        } else
        if(i == 9507094) {
        
            if(page.taskListener != null && page.enabled)
                page.taskListener.onCancelled(task.url);
            DownloadCreator.reportLinkStats(task, page.taskSource);
        }        
    } 
}
