/*
 * A DialogBlock whose view is a single centered Button, built on first request and sized to fill
 * the block.
 */
package com.uc.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.MelvaLor.internet.org.R;
import com.uc.util.resource.ResourceHelper;

/**
 * DialogBlock
 * 有单独按键的容器
 */

public final class DialogBlockButton extends DialogBlock {

    private Button button;

    public DialogBlockButton(Context context, TransparentButtonStyle transparentbuttonstyle) {
        super(context, false, transparentbuttonstyle);
    }

    @Override
    public final View getView() {
        // Goes through getButton, so asking for the view creates the button once and returns the
        // same instance afterwards.
        return getButton();
    }

    public final Button getButton() {
        if (button == null) {
            button = new Button(getContext());
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ResourceHelper.getDimension(R.dimen.dialog_block_button_text_size));
            button.setTextColorKey("dialog_block_button_default_text_color");
            // The block holds the id and the click listener, so the tap goes through to it.
            button.setClickable(false);
        }
        return button;
    }

    @Override
    public final FrameLayout.LayoutParams createLayoutParams() {
        // Matches the parent in both directions, so the button covers the whole block area.
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }
}
