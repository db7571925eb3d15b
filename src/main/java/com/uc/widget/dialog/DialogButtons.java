package com.uc.widget.dialog;

/**
 * The ids of a dialog's standard buttons, as AbstractDialog gives them.
 */
public final class DialogButtons {
    public static final int closeButtonId = AbstractDialog.closeButtonId;
    public static final int confirmButtonId = AbstractDialog.confirmButtonId;
    public static final int cancelButtonId = AbstractDialog.cancelButtonId;
    public static final int neutralButtonId = AbstractDialog.neutralButtonId;

    private DialogButtons() {
    }
}
