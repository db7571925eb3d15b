/*
 * Builds a floating settings panel: a vertical container with a background whose first row is a
 * title bar holding a centred title and a close button. Views passed to addContent follow that row
 * in the order they are added. The close button hides the whole panel through
 * HidePanelClickListener, setTitle changes the title text, and dispatchTouchEvent keeps touches
 * from leaking past the panel.
 */
package com.MelvaLor.ScreenshotsGraffiti;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;

public final class SettingWidgetPanel extends LinearLayout {
    private LinearLayout container;
    private TextView titleView;

    public SettingWidgetPanel(Context context) {
        super(context);
        this.container = new LinearLayout(context);
        this.container.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.settingwidget_bg));
        this.container.setOrientation(VERTICAL);
        RelativeLayout titleBar = new RelativeLayout(context);
        LinearLayout titleLayout = new LinearLayout(context);
        this.titleView = new TextView(context);
        titleLayout.addView(this.titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleLayout.setGravity(Gravity.CENTER);
        TextView closeButton = new TextView(context);
        closeButton.setBackgroundResource(R.drawable.settingwidget_close_bg_selector);
        // The id lets the title layout's ALIGN_LEFT rule below refer to this button.
        closeButton.setId(1);
        closeButton.setOnClickListener(new HidePanelClickListener(this));
        // mContext is the context stored by the View constructor, so it can be used once super has
        // run.
        android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) this.mContext.getResources().getDimension(R.dimen.setting_widget_title_height));
        // Rule 11 is ALIGN_PARENT_RIGHT, which pins the close button to the title bar's right
        // edge.
        params.addRule(11);
        titleBar.addView(closeButton, params);
        params = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) this.mContext.getResources().getDimension(R.dimen.setting_widget_title_height));
        // Rule 5 is ALIGN_LEFT, referring to the close button by id 1, and rule 9 is
        // ALIGN_PARENT_LEFT.
        params.addRule(5, 1);
        params.addRule(9);
        titleBar.addView(titleLayout, params);
        this.container.addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.addView(this.container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final void addContent(View view) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // One dimension sets all four margins, so each content view gets the same inset on every
        // side.
        params.leftMargin = (int) this.mContext.getResources().getDimension(R.dimen.setting_widget_size_picker_margin);
        params.rightMargin = params.leftMargin;
        params.topMargin = params.leftMargin;
        params.bottomMargin = params.leftMargin;
        this.container.addView(view, params);
    }

    public final void setTitle(CharSequence title) {
        this.titleView.setText(title);
    }

    // Consumes every touch so it does not reach the views underneath.
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // super still delivers the event to the children, so the close button and the content stay
        // usable; its result is ignored.
        super.dispatchTouchEvent(event);
        return true;
    }
}
