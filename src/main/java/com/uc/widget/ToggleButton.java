package com.uc.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A switch shown as an icon over a label (the network switches of the no-network dialog). The
 * icon's three names are one view; its state follows toggled.
 */
public class ToggleButton extends LinearLayout {
    public final ImageView indicator;
    public final ImageView iconView;
    public final ImageView switchView;
    public final TextView label;
    private boolean mToggled;

    public ToggleButton(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setClickable(true);
        indicator = new ImageView(context);
        iconView = indicator;
        switchView = indicator;
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(indicator, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setToggled(boolean toggled) {
        mToggled = toggled;
        indicator.setSelected(toggled);
        refreshDrawableState();
    }

    public void setChecked(boolean checked) {
        setToggled(checked);
    }

    public boolean isToggled() {
        return mToggled;
    }

    public void setLabel(CharSequence text) {
        label.setText(text);
    }

    public void setText(CharSequence text) {
        label.setText(text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        indicator.setEnabled(enabled);
        label.setEnabled(enabled);
    }
}
