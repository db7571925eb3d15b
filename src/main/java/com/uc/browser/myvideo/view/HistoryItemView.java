package com.uc.browser.myvideo.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class HistoryItemView extends FrameLayout implements NotifyListener {
    private Context context = null;
    private View contentView = null;
    public TextView titleView = null;
    public TextView timeView = null;

    public HistoryItemView(Context context) {
        super(context);
        this.context = context;
        this.contentView = LayoutInflater.from(this.context).inflate(R.layout.video_history_item, null);
        addView(this.contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.titleView = (TextView) this.contentView.findViewById(R.id.text_title);
        this.timeView = (TextView) this.contentView.findViewById(R.id.text_time);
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
        this.titleView.setTextColor(ThemeResources.getColor("my_video_history_item_title_text_color"));
        this.timeView.setTextColor(ThemeResources.getColor("my_video_history_item_time_text_color"));
    }
}
