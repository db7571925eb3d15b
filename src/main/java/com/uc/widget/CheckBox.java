package com.uc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.MelvaLor.internet.org.R;
import com.uc.util.hosts.ThemeResources;

/**
 * The app's themed check box: the theme's check drawable stands left of the text in place of the
 * platform's check mark.
 */
public class CheckBox extends android.widget.CheckBox {
    public CheckBox(Context context) {
        super(context);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the dialog text size and the theme's look. */
    public void init() {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dialog_item_text_size));
        updateTheme();
    }

    public void initStyle() {
        init();
    }

    public void setupStyle() {
        init();
    }

    public void applyDefaultStyle() {
        init();
    }

    /** Looks the check drawable and the text colour up in the current theme again. */
    public void updateTheme() {
        setButtonDrawable(android.R.color.transparent);
        setCompoundDrawablesWithIntrinsicBounds(ThemeResources.getDrawable("dialog_checkbox_selector.xml"), null, null, null);
        setTextColor(ThemeResources.getColor("dialog_text_color"));
    }

    public void applyTheme() {
        updateTheme();
    }
}
