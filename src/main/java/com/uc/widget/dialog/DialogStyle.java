package com.uc.widget.dialog;

/**
 * The styles a dialog window is given: the button it highlights (a confirm dialog its yes button,
 * a delete dialog its no button) and the title icon it shows.
 */
public final class DialogStyle {
    public static final int CONFIRM_STYLE = AbstractDialog.closeButtonId;
    public static final int DELETE_STYLE = AbstractDialog.confirmButtonId;
    public static final int titleIcon = TitleIconType.DEFAULT;

    private DialogStyle() {
    }
}
