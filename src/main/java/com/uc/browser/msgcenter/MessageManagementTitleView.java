/*
 * Shows a single centered tips line as a title for message management, sized and spaced by theme
 * dimensions. The text color comes from the current theme when the view is built. Because the view
 * registers for theme-change notifications, the color is reapplied on every theme change.
 */
package com.uc.browser.msgcenter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class MessageManagementTitleView extends LinearLayout
    implements NotifyListener {

    private TextView tipsView;

    public MessageManagementTitleView(Context context) {
        super(context);
        TextView textView = getTipsView();
        ThemeManager.getInstance().getCurrentTheme();
        LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // The top margin and text size come from theme dimensions, so they follow the resources
        // rather than fixed pixel values.
        lp.topMargin = (int) ThemeResources.getDimension(R.dimen.message_management_title_top_margin);
        addView(textView, lp);
        refreshTextColor();
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_THEME_CHANGED);
    }

    /**
     * Creates the text view once and reuses it afterwards, which lets the constructor and
     * refreshTextColor share the same instance.
     */
    public final TextView getTipsView() {
        if (tipsView == null) {
            tipsView = new TextView(getContext());
            ThemeManager.getInstance().getCurrentTheme();
            tipsView
                    .setText(ThemeResources
                            .getString(1355));
            ThemeManager.getInstance().getCurrentTheme();
            tipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ThemeResources.getDimension(R.dimen.message_management_title_tips_text_size));
            tipsView.setGravity(Gravity.CENTER);
        }
        return tipsView;
    }

    @Override
    public final void notify(NotifyEvent event) {
        // Only theme-change events are handled; other event types are ignored.
        if (NotificationCenter.NOTIFY_THEME_CHANGED == event.type) {
            refreshTextColor();
        }
    }

    private void refreshTextColor() {
        ThemeManager.getInstance().getCurrentTheme();
        getTipsView().setTextColor(ThemeResources.getColor("setting_item_summary_color"));
    }
}
