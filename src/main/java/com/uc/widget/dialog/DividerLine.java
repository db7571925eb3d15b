/*
 * Divider view painted with the themed divider color at construction and again on every
 * notification it receives, without checking the event type; it registers itself only for theme
 * changes.
 */
package com.uc.widget.dialog;

import android.content.Context;
import android.view.View;

import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.util.theme.ThemeHelper;

final class DividerLine extends View implements NotifyListener {
    public DividerLine(Context context) {
        super(context);
        applyDividerColor();
        NotificationCenter.getInstance().register(this, NotificationCenter.THEME_CHANGED);
    }

    @Override
    public final void notify(NotifyEvent notifyEvent) {
        applyDividerColor();
    }

    private void applyDividerColor() {
        setBackgroundColor(ThemeHelper.getColor("vertical_dialog_divider_line_color"));
    }
}
