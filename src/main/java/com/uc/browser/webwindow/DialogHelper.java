/*
 * Builds the page's modal dialogs (confirm, text input, retry and notice) on the given context.
 * Each dialog is wired to listener objects that hold this helper and the caller's callback. Every
 * dialog is non-cancelable, highlights AbstractDialog.closeButtonId and gets both a key-code
 * filter and a button listener; only the filters dismiss it. The retry dialog's listeners call
 * back into showConfirmDialog or showNoticeDialog, and the input-retry listeners call into
 * showInputDialog, so these methods can run again from a dialog's own buttons.
 */
package com.uc.browser.webwindow;

import android.content.Context;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.SimpleDialog;
import com.uc.widget.dialog.TextDialog;

public final class DialogHelper
{

    Context context;
    /**
     * When null, the dialog listeners skip closing the page's window and only report the cancel.
     */
    WebWindowHost webWindow;

    public DialogHelper(Context context1, WebWindowHost webwindowcontroller)
    {
        context = context1;
        webWindow = webwindowcontroller;
    }

    /**
     * Shows s as the message with two buttons. ConfirmDialogListener maps the close button to
     * onConfirm and the confirm button to onCancel, and CancelDialogButtonListener also calls
     * onCancel for button ids 9507095 and 9508093.
     */
    public final void showConfirmDialog(String s, ConfirmListener confirmlistener)
    {
        ThemeManager.getInstance().getTheme();
        String s1 = ThemeResources.getString(2575);
        SimpleDialog simpledialog = SimpleDialog.create(context, s);
        simpledialog.setTitle(s1);
        ThemeManager.getInstance().getTheme();
        String s2 = ThemeResources.getString(2576);
        ThemeManager.getInstance().getTheme();
        String s3 = ThemeResources.getString(2577);
        simpledialog.setButtons(s2, s3);
        simpledialog.window.highlightViewId = AbstractDialog.closeButtonId;
        simpledialog.window.setCancelable(false);
        simpledialog.setIcon("dialog_title_default_icon.png");
        simpledialog.setOnKeyCodeFilter(new ConfirmDialogListener(this, confirmlistener));
        simpledialog.setOnButtonListener(new CancelDialogButtonListener(this, confirmlistener));
        simpledialog.show();
    }

    /**
     * s is the message and s1 the text the edit field receives when EditDialogListener sees button
     * id 9507092. The field id 2310708 is the one InputDialogButtonListener reads the typed text
     * from.
     */
    public final void showInputDialog(String s, String s1, InputDialogListener inputdialoglistener)
    {
        ThemeManager.getInstance().getTheme();
        String s2 = ThemeResources.getString(2575);
        TextDialog textdialog = TextDialog.create(context, s2);
        textdialog.setMessage((CharSequence)s);
        textdialog.addEditField(2310708);
        ThemeManager.getInstance().getTheme();
        String s3 = ThemeResources.getString(2576);
        ThemeManager.getInstance().getTheme();
        String s4 = ThemeResources.getString(2577);
        textdialog.setButtons(s3, s4);
        textdialog.window.highlightViewId = AbstractDialog.closeButtonId;
        textdialog.window.setCancelable(false);
        textdialog.setIcon("dialog_title_default_icon.png");
        textdialog.setOnButtonListener(new EditDialogListener(this, s1, inputdialoglistener));
        textdialog.setOnKeyCodeFilter(new InputDialogButtonListener(this, inputdialoglistener));
        textdialog.show();
    }

    /**
     * All texts come from resources. s is the url kept for the follow-up dialog and i is the
     * ButtonAction value that picks it, so i must be at least 1 and no larger than the number of
     * ButtonAction values.
     */
    public final void showRetryDialog(String s, ConfirmListener confirmlistener, int i, WebViewController webviewcontroller)
    {
        ThemeManager.getInstance().getTheme();
        String s1 = ThemeResources.getString(2581);
        String s2 = ThemeResources.getString(2582);
        String s3 = ThemeResources.getString(2583);
        String s4 = ThemeResources.getString(2584);
        SimpleDialog simpledialog = SimpleDialog.create(context, s1);
        simpledialog.setButtons(s2, s3);
        simpledialog.setTitle(s4);
        simpledialog.window.setCancelable(false);
        simpledialog.window.highlightViewId = AbstractDialog.closeButtonId;
        simpledialog.setOnKeyCodeFilter(new ActionDialogListener(this, confirmlistener, webviewcontroller, i, s));
        simpledialog.setOnButtonListener(new ActionDialogButtonListener(this, i, s, confirmlistener));
        simpledialog.show();
    }

    /**
     * Single-button variant of showConfirmDialog. ConfirmDialogCancelListener answers the close
     * button with onConfirm, and CancelDialogListener answers button ids 9507095 and 9508093 with
     * onCancel.
     */
    public final void showNoticeDialog(String s, ConfirmListener confirmlistener)
    {
        ThemeManager.getInstance().getTheme();
        String s1 = ThemeResources.getString(2575);
        SimpleDialog simpledialog = SimpleDialog.create(context, s);
        simpledialog.setTitle(s1);
        simpledialog.window.setCancelable(false);
        ThemeManager.getInstance().getTheme();
        String s2 = ThemeResources.getString(2580);
        simpledialog.setSingleButton(s2);
        simpledialog.window.highlightViewId = AbstractDialog.closeButtonId;
        simpledialog.window.setCancelable(false);
        simpledialog.setIcon("dialog_title_default_icon.png");
        simpledialog.setOnKeyCodeFilter(new ConfirmDialogCancelListener(this, confirmlistener));
        simpledialog.setOnButtonListener(new CancelDialogListener(this, confirmlistener));
        simpledialog.show();
    }
}
