/*
 * Button handler for a dialog about a piece of text. closeButtonId passes the text and context to
 * ExtUrlHandler.dialPhone, and confirmButtonId dismisses the stored dialog. Other ids do nothing.
 */
package com.uc.browser.externalurl;

import android.content.Context;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class LinkDialogListener implements OnDialogKeyCodeFilter {
    final String text;
    final Context context;
    final AbstractDialog dialog;

    LinkDialogListener(String text, Context context, AbstractDialog dialog) {
        this.text = text;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog1, int buttonId) {
        if(buttonId == AbstractDialog.closeButtonId) {
            ExtUrlHandler.dialPhone(this.text, this.context);
        }
        else if(buttonId == AbstractDialog.confirmButtonId) {
            this.dialog.dismiss();
        }
        // Returns false for every id, whereas CameraDialogListener returns true for the ids it
        // handles.
        return false;
    }
}
