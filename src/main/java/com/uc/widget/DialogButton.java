package com.uc.widget;

import android.content.Context;

/**
 * 对话框Button
 */

public final class DialogButton extends Button {
    public DialogButton(Context context) {
        super(context);
        // Background and text colour are chosen by resource name before applyTheme is called.
        setBackgroundName("dialog_button_bg_selector.xml");
        setTextColorName("dialog_button_text_color_selector.xml");
        applyTheme();
    }

    /** Puts back the plain dialog button look, after a highlight or another style. */
    public void applyDefaultTheme() {
        setBackgroundName("dialog_button_bg_selector.xml");
        setTextColorName("dialog_button_text_color_selector.xml");
        applyTheme();
    }
}
