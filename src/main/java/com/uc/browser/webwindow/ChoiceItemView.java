/*
 * Builds one row of the choice list: a vertical LinearLayout holding the supplied radio button at
 * full width, followed by a divider image taken from the theme. setChecked passes through to the
 * radio button and does nothing when the row was built without one.
 */
package com.uc.browser.webwindow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class ChoiceItemView extends LinearLayout {
	final ChoiceDialog dialog;
	
    RadioButton radioButton;

    public ChoiceItemView(ChoiceDialog dialog, Context ctx, RadioButton radio) {
        super(ctx);
        this.dialog = dialog;
        this.setOrientation(LinearLayout.VERTICAL);
        this.radioButton = radio;
        if (null != this.radioButton) {
            LinearLayout.LayoutParams radioParams = new LinearLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            this.addView(this.radioButton, radioParams);
        }
        ThemeManager theme = ThemeManager.getInstance();
        // The theme must be loaded before the divider drawable is looked up.
        theme.ensureLoaded();
        Drawable line = ThemeResources.getDrawable("newfunc_liner.9.png");
        if (null != line) {
            int lineHeight = line.getIntrinsicHeight();
            // The divider is added only when the drawable exists and has a positive intrinsic
            // height, and that height becomes the divider view's height.
            if (lineHeight > 0) {
                ImageView lineView = new ImageView(ctx);
                lineView.setBackgroundDrawable(line);
                this.addView(lineView, new LinearLayout.LayoutParams(
                        LayoutParams.FILL_PARENT, lineHeight));
            }
        }
    }

    public final void setChecked(boolean value) {
        if (null != this.radioButton) {
            this.radioButton.setChecked(value);
        }
    }
}
