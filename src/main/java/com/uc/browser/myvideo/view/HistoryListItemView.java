package com.uc.browser.myvideo.view;

import android.content.Context;
import android.view.View;

import com.MelvaLor.internet.org.R;
import com.uc.browser.myvideo.VideoUtils;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.view.SelectableItemView;

public final class HistoryListItemView extends SelectableItemView implements NotifyListener {
    @Override
    public final View createContentView() {
        return new HistoryItemView(getContext());
    }

    public HistoryListItemView(Context context) {
        super(context);
        refreshBackground();
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
    }

    private void refreshBackground() {
        setBackgroundDrawable(VideoUtils.createStateDrawable("my_video_history_item_background_color", "my_video_listview_item_view_click_background_color"));
    }

    @Override
    public final int getItemHeight() {
        ThemeManager.getInstance().getTheme();
        return (int) ThemeResources.getDimension(R.dimen.my_video_history_listview_normal_item_height);
    }

    @Override
    public final void notify(NotifyEvent event) {
        if (NotificationCenter.NOTIFY_ID_3 == event.type) {
            refreshBackground();
        }
    }
}
