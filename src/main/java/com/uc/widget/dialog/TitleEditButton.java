/*
 * Edit button for the dialog title bar. Its content is a bare view whose background the title bar
 * sets to the themed edit icon, laid out as a centred square.
 */
package com.uc.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.MelvaLor.internet.org.R;
import com.uc.util.theme.ThemeHelper;
import com.uc.widget.DialogBlock;

final class TitleEditButton extends DialogBlock {
    final DialogTitleBar titleBar;

    TitleEditButton(DialogTitleBar dialogTitleBar, Context context) {
        super(context);
        this.titleBar = dialogTitleBar;
    }

    @Override
    public final View getView() {
        return new View(getContext());
    }

    @Override
    public final FrameLayout.LayoutParams createLayoutParams() {
        // Width and height both come from this one dimension, so the button is always square.
        int dimension = (int) ThemeHelper.getDimension(R.dimen.vertical_dialog_big_edit_button_size);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dimension, dimension);
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }
}
