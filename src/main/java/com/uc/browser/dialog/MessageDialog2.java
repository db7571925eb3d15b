package com.uc.browser.dialog;

import android.content.Context;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.TitleIconType;

public class MessageDialog2 extends DialogWrapper {
    /** The dialog window, under the names its callers use. */
    public final AbstractDialog config, dialogBase;

    public MessageDialog2(Context context) {
        super(context);
        this.window.setWidth(TitleIconType.DEFAULT);
        config = dialogBase = window;
    }

    /** The dialog with its default pair of buttons under the message: OK (closeButtonId) and Cancel. */
    public final DialogWrapper toDialogWrapper() {
        return addDefaultButtons();
    }

    public final DialogWrapper getDialog() {
        return this;
    }

    /** An unchecked check box under the message, found again by its id. */
    public final MessageDialog2 addCheckBox(String text, int id) {
        window.setFooterText(text, id);
        return this;
    }

    /**
     * The message goes into the title text. No separate body text is set.
     */
    public static MessageDialog2 createWithText(Context context, CharSequence message) {
        MessageDialog2 dialog = new MessageDialog2(context);
        dialog.setTitleText(message);
        return dialog;
    }

    public static MessageDialog2 create(Context context) {
        return new MessageDialog2(context);
    }
}
