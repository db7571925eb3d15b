/*
 * Full-size dialog block showing one centred line of text at the big-button size. Its text color
 * uses the highlight or normal theme key according to the highlighted flag and is refreshed on
 * theme change. After the flag changes, updateTextColor must run for the new color to appear.
 */
package com.uc.widget.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.util.theme.ThemeHelper;
import com.uc.widget.DialogBlock;

public final class TextBigButton extends DialogBlock {
    /**
     * Read only by updateTextColor.
     */
    boolean highlighted = false;

    @Override
    public final View getView() {
        // The view built here is what updateTextColor and VerticalDialog cast back to TextView
        // through getContentView.
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeHelper.getDimension(R.dimen.vertical_dialog_big_button_text_size));
        return textView;
    }

    public TextBigButton(Context context) {
        super(context);
    }

    @Override
    public final FrameLayout.LayoutParams createLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    final void updateTextColor() {
        ((TextView) getContentView()).setTextColor(this.highlighted ? ThemeHelper.getColor("vertical_dialog_big_button_highlight_text_color") : ThemeHelper.getColor("vertical_dialog_big_button_text_color"));
    }

    @Override
    protected final void onThemeChanged() {
        super.onThemeChanged();
        updateTextColor();
    }
}
