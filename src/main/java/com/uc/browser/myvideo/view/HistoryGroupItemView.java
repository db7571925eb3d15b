package com.uc.browser.myvideo.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class HistoryGroupItemView extends FrameLayout implements NotifyListener {
    private FrameLayout container = null;
    public TextView titleView = null;

    public HistoryGroupItemView(Context context) {
        super(context);
        ThemeManager.getInstance().getTheme();
        this.container = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        params.leftMargin = (int) ThemeResources.getDimension(R.dimen.my_video_history_listview_group_item_textview_margin_left);
        this.titleView = new TextView(context);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.my_video_history_listview_group_item_text_size));
        this.container.addView(this.titleView, params);
        addView(this.container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) ThemeResources.getDimension(R.dimen.my_video_hitory_listview_group_item_height)));
        refreshTheme();
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
    }

    @Override
    public final void notify(NotifyEvent event) {
        if (NotificationCenter.NOTIFY_ID_3 == event.type) {
            refreshTheme();
        }
    }

    private void refreshTheme() {
        ThemeManager.getInstance().getTheme();
        setBackgroundColor(ThemeResources.getColor("my_video_history_group_item_background_color"));
        this.titleView.setTextColor(ThemeResources.getColor("my_video_history_group_item_text_color"));
    }
}
