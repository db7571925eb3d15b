package com.uc.browser.download;

import com.uc.browser.download.service.MessageIds;
import com.uc.util.assistant.ErrorReporter;
import com.uc.widget.CheckBox;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

import java.util.List;

final class BatchToggleListener implements OnDialogKeyCodeFilter {
    final DownloadCreator owner;
    final byte mode;
    final DialogWrapper callback;
    
    BatchToggleListener(final DownloadCreator owner, final byte mode, final DialogWrapper dialog) {
        this.owner = owner;
        this.mode = mode;
        this.callback = dialog;
    }
    
    /**
     * On the close button, deletes the tasks in the states that the mode selects, with their files
     * when the checkbox is ticked. Unknown modes change nothing but still dismiss. An exception is reported, leaves
     * the dialog open and returns false. Other buttons return false.
     */
    @Override
    public final boolean onButtonCheck(final AbstractDialog dialog, final int n) {
        boolean b = false;
        try {
            if (AbstractDialog.closeButtonId == n) {
                final boolean checked = ((CheckBox)dialog.findViewById(owner.idButtonCopy)).isChecked();
                switch (mode) {
                    // Mode 101 covers every unfinished state (the startup message ids), 102 the
                    // completed one.
                    case 101: {
                        for (final int intValue : (List<Integer>) MessageIds.getStartupMessageIds()) {
                            owner.taskManager.deleteTasksInState(intValue, checked);
                        }
                        break;
                    }
                    case 102: {
                        owner.taskManager.deleteTasksInState(1005, checked);
                        break;
                    }
                }
                b = true;
                this.callback.dismiss();
            }
        } catch (Exception ex) {
            ErrorReporter.report();
        }
        return b;
    }
}
