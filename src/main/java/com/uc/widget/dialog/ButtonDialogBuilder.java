package com.uc.widget.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * A dialog of one button per choice under an icon title.
 */
public class ButtonDialogBuilder extends DialogWrapper {
    protected ButtonDialogBuilder(Context context) {
        super(context);
    }

    public static ButtonDialogBuilder create(Context context, int iconType, CharSequence title) {
        ButtonDialogBuilder builder = new ButtonDialogBuilder(context);
        builder.window.setItemText(iconType, title);
        return builder;
    }

    /** Adds a button row; a non-null icon shows left of the text. */
    public final ButtonDialogBuilder addItem(CharSequence text, int id, Drawable icon) {
        addButton(text, id);
        if (icon != null && window.findViewById(id) instanceof TextView) {
            ((TextView) window.findViewById(id)).setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
        return this;
    }
}
