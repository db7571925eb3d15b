/*
 * A DialogWrapper that adds its buttons one at a time through addButtonWithParams. The inherited
 * addButton is overridden to take the same path with default layout. Button height and vertical
 * margin come from dimension resources read once in the constructor.
 */
package com.uc.widget.dialog;

import android.content.Context;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;

public final class ButtonBarDialog extends DialogWrapper {

    private int mButtonHeight;
    private int mMargin;

    private ButtonBarDialog(Context context, int titleIcon, CharSequence titleText) {
        super(context);
        mButtonHeight = (int) this.context.getResources().getDimension(R.dimen.dialog_button_height);
        mMargin = (int) this.context.getResources().getDimension(R.dimen.dialog_margin);
        this.window.setItemText(titleIcon, titleText);
    }

    public static ButtonBarDialog create(Context context, int titleIcon, CharSequence titleText) {
        return new ButtonBarDialog(context, titleIcon, titleText);
    }


    public final ButtonBarDialog addButtonWithParams(CharSequence buttonText, int buttonId, LinearLayout.LayoutParams lp) {
        // A null lp gets defaults: full width, the resource button height, weight 1, and mMargin
        // above and below.
        if (lp == null) {
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mButtonHeight);
            lp.weight = 1;
            lp.setMargins(0, mMargin, 0, mMargin);
        }
        this.window.setNeutralButton()
            .addTextItemWithParams(buttonText, buttonId, lp);
        // Returns this so that calls can be chained.
        return this;
    }

    @Override
    public final DialogWrapper addButton(final CharSequence content, final int id) {
        // Passing null makes addButtonWithParams build the default layout params.
        return this.addButtonWithParams(content, id, null);
    }
}
