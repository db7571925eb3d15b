package com.uc.browser.dialog;

import android.content.Context;

import com.uc.widget.dialog.GenericDialog;

import java.util.ArrayList;

/** Creates the browser's common dialogs; the caller adds buttons and listeners and shows them. */
public final class DialogFactory {
    private DialogFactory() {
    }

    public static MessageDialog2 createMessageDialog(Context context) {
        return MessageDialog2.create(context);
    }

    public static MessageDialog createMessageDialog(Context context, String message) {
        return MessageDialog.create(context, message);
    }

    /** An empty list dialog whose content area takes the caller's check boxes. */
    public static ListDialog createCheckBoxDialog(Context context) {
        return ListDialog.create(context, null, null, new ArrayList());
    }

    public static GenericDialog create(Context context) {
        return new GenericDialog(context);
    }

    public static GenericDialog create(Context context, String message) {
        GenericDialog dialog = new GenericDialog(context);
        dialog.setMessage(message);
        return dialog;
    }
}
