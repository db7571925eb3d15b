/*
 * Title strip of the vertical dialog, with a single-line, end-ellipsized title on the left and an
 * edit button on the right, whose width the title's right margin reserves. The title view and the
 * edit button are created lazily on first access. The bar registers for theme-changed
 * notifications, and on each one it reapplies the title color and the edit-button image. It
 * creates the edit button but never attaches it; VerticalDialog adds it to the bar in
 * onAfterLayout.
 */
package com.uc.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.util.theme.ThemeHelper;
import com.uc.widget.DialogBlock;

public final class DialogTitleBar extends FrameLayout implements NotifyListener {
    private DialogBlock editButton;
    private String titleColor;
    private TextView titleView;

    public DialogTitleBar(Context context) {
        super(context);
        // Runs before the title view is added. The key starts null, so this first call always
        // applies the color, and it also creates the title view through applyTitleColor.
        setTitleColor("vertical_dialog_title_color");
        TextView titleView2 = getTitleView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = (int) ThemeHelper.getDimension(R.dimen.vertical_dialog_title_left_margin);
        // Keeps the title text clear of the edit button, which onAfterLayout places on the right
        // at this same width.
        layoutParams.rightMargin = computeRightMargin();
        layoutParams.gravity = Gravity.LEFT;
        addView(titleView2, layoutParams);
        // Creates the edit button through getEditButton and gives it the themed image, but does
        // not add it to this bar.
        refreshEditButton();
        NotificationCenter.getInstance().register(this, NotificationCenter.THEME_CHANGED);
    }

    public final DialogBlock getEditButton() {
        if (this.editButton == null) {
            this.editButton = new TitleEditButton(this, getContext());
        }
        return this.editButton;
    }

    private TextView getTitleView() {
        if (this.titleView == null) {
            this.titleView = new TextView(getContext());
            this.titleView.setGravity(19);
            this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeHelper.getDimension(R.dimen.dialog_title_text_size));
            this.titleView.setMaxLines(1);
            this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        }
        return this.titleView;
    }

    // Room for the edit button: its icon width plus a margin on either side.
    static int computeRightMargin() {
        // For example, a 12-px margin and a 40-px icon give 12 * 2 + 40 = 64 px.
        return (((int) ThemeHelper.getDimension(R.dimen.vertical_dialog_title_left_margin)) * 2) + ThemeHelper.getDrawable("vertical_dialog_title_edit_btn.png").getIntrinsicWidth();
    }

    /**
     * Reapplies the title color and resets the edit button's background image, so both follow the
     * current theme.
     */
    private void refreshEditButton() {
        applyTitleColor();
        getEditButton().getContentView().setBackgroundDrawable(ThemeHelper.getDrawable("vertical_dialog_title_edit_btn.png"));
    }

    public final void setTitle(String str) {
        getTitleView().setText(str);
    }

    @Override
    public final void notify(NotifyEvent notifyEvent) {
        if (NotificationCenter.THEME_CHANGED == notifyEvent.type) {
            refreshEditButton();
        }
    }

    public final void setTitleColor(String str) {
        // Skips the refresh when the key is unchanged.
        if (this.titleColor == null || !this.titleColor.equals(str)) {
            this.titleColor = str;
            applyTitleColor();
        }
    }

    private void applyTitleColor() {
        getTitleView().setTextColor(ThemeHelper.getColor(this.titleColor));
    }
}
