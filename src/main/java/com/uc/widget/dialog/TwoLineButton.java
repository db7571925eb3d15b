/*
 * Full-size dialog block with a title line above a smaller tips line, both centred in a vertical
 * linear layout. getView creates the two text views and stores them in fields, so they stay null
 * until that has run, and updateTextColors skips any that is still null. Each line takes its
 * highlight or normal theme color according to the highlighted flag, and the colors are reapplied
 * on theme change.
 */
package com.uc.widget.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.util.theme.ThemeHelper;
import com.uc.widget.DialogBlock;

public final class TwoLineButton extends DialogBlock {
    /**
     * Read only by updateTextColors; after changing it, that method must run for the new colors to
     * show.
     */
    boolean highlighted = false;
    TextView titleView;
    TextView tipsView;

    @Override
    public final View getView() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        this.titleView = new TextView(getContext());
        this.titleView.setGravity(Gravity.CENTER);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeHelper.getDimension(R.dimen.vertical_dialog_big_button_text_size));
        // The bottom margin separates the title from the tips line below it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = (int) this.mContext.getResources().getDimension(R.dimen.vertical_dialog_big_button_with_tips_middle_margin_top);
        linearLayout.addView(this.titleView, layoutParams);
        this.tipsView = new TextView(getContext());
        this.tipsView.setGravity(Gravity.CENTER);
        this.tipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeHelper.getDimension(R.dimen.vertical_dialog_big_button_tips_text_size));
        // The tips line uses its own smaller text size and carries no margin.
        linearLayout.addView(this.tipsView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return linearLayout;
    }

    public TwoLineButton(Context context) {
        super(context);
    }

    @Override
    public final FrameLayout.LayoutParams createLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * The title and the tips line each have their own highlight and normal color keys.
     */
    final void updateTextColors() {
        if (this.titleView != null) {
            this.titleView.setTextColor(this.highlighted ? ThemeHelper.getColor("vertical_dialog_big_button_highlight_text_color") : ThemeHelper.getColor("vertical_dialog_big_button_text_color"));
        }
        if (this.tipsView != null) {
            this.tipsView.setTextColor(this.highlighted ? ThemeHelper.getColor("vertical_dialog_big_button_highlight_tips_text_color") : ThemeHelper.getColor("vertical_dialog_big_button_tips_text_color"));
        }
    }

    @Override
    protected final void onThemeChanged() {
        super.onThemeChanged();
        updateTextColors();
    }
}
