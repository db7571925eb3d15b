/*
 * Exit confirmation dialog that holds an ExitDialogContent checkbox column under a subtitle, with
 * two buttons labelled from theme strings 289 and 261. The constructor sizes the window for
 * TitleIconType.EXIT and takes the title and button margins from dimension resources. show and
 * dismiss bracket the dialog's visible life by registering and unregistering the content for
 * NOTIFY_ID_3, so theme refreshes reach the checkboxes only while the dialog is shown. show also
 * records a stats event each time it runs.
 */
package com.uc.browser.dialog;

import android.content.Context;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.StatsModel;
import com.uc.framework.NotificationCenter;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.TitleIconType;

public final class ExitDialog extends DialogWrapper {

    Context dialogContext;
    public ExitDialogContent content;

    public ExitDialog(Context con)
    {
        super(con);
        dialogContext = con;
        // dialogContext must be assigned before this line, because the content's constructor reads
        // owner.dialogContext for the shortcut check.
        content = new ExitDialogContent(this, dialogContext);
        dialogContext.getResources();
        window.setWidth(TitleIconType.EXIT);
        AbstractDialog abstractdialog = window;
        ThemeManager.getInstance().getTheme();
        abstractdialog.setSubtitleText(ThemeResources.getString(896));
        window.titleLayoutParams.bottomMargin = (int)dialogContext.getResources().getDimension(R.dimen.dialog_exit_dialog_title_margin);
        window.buttonLayoutParams.topMargin = (int)dialogContext.getResources().getDimension(R.dimen.dialog_exit_dialog_button_top_margin);
        window.setNeutralButton().addView(content);
        ThemeManager themeManager = ThemeManager.getInstance();
        themeManager.getTheme();
        String leftButtonLabel = ThemeResources.getString(289);
        ThemeManager thememanager1 = ThemeManager.getInstance();
        thememanager1.getTheme();
        setButtons(leftButtonLabel, ThemeResources.getString(261));
        window.highlightViewId = AbstractDialog.closeButtonId;
    }

    @Override
    public final void show()
    {
        NotificationCenter.getInstance().register(content, NotificationCenter.NOTIFY_ID_3);
        StatsModel.addCustomStats("lisk11");
        super.show();
    }

    @Override
    public final void dismiss()
    {
        NotificationCenter.getInstance().unregister(content, NotificationCenter.NOTIFY_ID_3);
        super.dismiss();
    }
}
