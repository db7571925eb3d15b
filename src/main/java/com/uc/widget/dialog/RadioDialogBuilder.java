/*
 * Builds a dialog around one vertical radio group. Factory methods create the builder with a plain
 * or icon title, and addRadioButton appends buttons created by the window, making the group on
 * demand. createRadioGroup places the group in the window's content area with side margins and
 * weight 1. Every method that adds to the group returns the builder for chaining.
 */
package com.uc.widget.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.MelvaLor.internet.org.R;

public final class RadioDialogBuilder extends DialogWrapper {
    public RadioGroup radioGroup;
    private int radioHeight;
    /**
     * One shared params object, used both for adding the group to the window and for every button
     * and divider inside it.
     */
    LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    private RadioDialogBuilder(Context context, int iconId, CharSequence title) {
        super(context);
        readRadioHeight(context);
        this.window.setTitleWithIcon(iconId, title);
    }

    private RadioDialogBuilder(Context context, CharSequence title) {
        super(context);
        readRadioHeight(context);
        this.window.setTitle(title);
    }

    private void readRadioHeight(Context context) {
        this.radioHeight = (int) context.getResources().getDimension(R.dimen.dialog_radio_height);
    }

    public static RadioDialogBuilder create(Context context, CharSequence charSequence) {
        return new RadioDialogBuilder(context, charSequence);
    }

    public static RadioDialogBuilder create(Context context, int i, CharSequence charSequence) {
        return new RadioDialogBuilder(context, i, charSequence);
    }

    public final RadioGroup getRadioGroup() {
        return radioGroup;
    }

    /**
     * Calling this again builds a new group, stores it here and adds it to the window as well;
     * buttons added earlier stay in the old group.
     */
    public final RadioDialogBuilder createRadioGroup(int radioGroupId) {
        this.radioGroup = new RadioGroup(this.context);
        this.radioGroup.setId(radioGroupId);
        this.radioGroup.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams radioGroupParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int contentLeftMargin = (int) this.context.getResources().getDimension(R.dimen.dialog_radio_btn_content_left_margin);
        radioGroupParams.setMargins(contentLeftMargin, 0, contentLeftMargin, 0);
        radioGroupParams.weight = 1.0f;
        // The margin-and-weight params go to setContentGravity, while the group itself is added
        // with the shared item params.
        this.window.setContentGravity(16, radioGroupParams).addViewWithParams(this.radioGroup, this.itemParams);
        return this;
    }

    public final RadioDialogBuilder addRadioButton(CharSequence charSequence, int i) {
        if (this.radioGroup == null) {
            // An implicitly created group gets the id -1.
            createRadioGroup(-1);
        }
        this.radioGroup.addView(this.window.createRadioButton(charSequence, i), this.itemParams);
        return this;
    }

    /**
     * The divider sits right after this button inside the group, so using this for the final
     * button leaves a divider at the end.
     */
    public final RadioDialogBuilder addRadioButtonWithSpacer(CharSequence charSequence, int i) {
        addRadioButton(charSequence, i);
        this.radioGroup.addView(this.window.createDividerView(), this.itemParams);
        return this;
    }
}
