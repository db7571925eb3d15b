/*
 * Button filter for a message dialog: the close button stores "0" under UIShowAppMsgInSysBar, and
 * every button, close or not, dismisses the dialog and reports the press handled by returning
 * true.
 */
package com.uc.browser.appmanager;

import com.MelvaLor.model.SettingModel;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

public final class MsgDialogListener
    implements OnDialogKeyCodeFilter
{
    final NotificationHelper owner;

    public MsgDialogListener(NotificationHelper notificationhelper)
    {
        owner = notificationhelper;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractdialog, int i)
    {
        if(i == AbstractDialog.closeButtonId)
            SettingModel.setValueByKey("UIShowAppMsgInSysBar", "0");
        abstractdialog.dismiss();
        return true;
    }
}
