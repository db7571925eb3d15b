package com.uc.widget.dialog;

import android.content.Context;

/**
 * A message dialog under an icon title, with an optional check box and yes/no buttons.
 */
public class GenericDialog extends AlertDialogBuilder {
    public GenericDialog(Context context) {
        super(context);
    }

    /** The default yes and no buttons. */
    public final GenericDialog addYesNoButtons() {
        centerText();
        return this;
    }

    public final GenericDialog setButtonTexts(String yesText, String noText) {
        setButtons(yesText, noText);
        return this;
    }

    public final GenericDialog addCheckBox(CharSequence text, int id) {
        setTitleIconRes(text, id);
        return this;
    }
}
